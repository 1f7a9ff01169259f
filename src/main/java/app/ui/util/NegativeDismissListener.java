/*
 * Shared stateless listener that only dismisses the dialog, whichever button was pressed;
 * buildDialogWithDefaultCancel uses it for the negative button.
 */
package app.ui.util;

import android.content.DialogInterface;

public final class NegativeDismissListener implements DialogInterface.OnClickListener {
    private NegativeDismissListener() {
    }

    public static final NegativeDismissListener instance = new NegativeDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
