/*
 * Shared stateless listener that only dismisses the dialog; buildInfoDialog uses it for its OK
 * button.
 */
package app.ui.util;

import android.content.DialogInterface;

public final class PositiveDismissListener implements DialogInterface.OnClickListener {
    private PositiveDismissListener() {
    }

    public static final PositiveDismissListener instance = new PositiveDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
