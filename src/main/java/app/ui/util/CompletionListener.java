/*
 * A holder for a no-argument callback that runs when an operation finishes.
 */
package app.ui.util;

public class CompletionListener {

    /**
     * Used as a completion callback elsewhere, e.g. by FileUtils.saveBitmap.
     */
    public interface Callback{
        void onComplete();
    }

}
