/*
 * Empty marker interface implemented by BaseActivity and ActivityAwareFragment; it declares
 * nothing.
 */
package app.ui.base2;

public interface BaseContract {
}
