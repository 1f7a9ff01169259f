/*
 * Lets a caller ask an object whether it currently counts as visible.
 */
package app.util;

public interface VisibilityAware {
    boolean isVisible();
}
