/*
 * Builds a dialog titled setting_wallpaper around the dialog_wallpaper layout, bound with
 * ButterKnife, with a cancel button that only dismisses it. On every dismissal it calls
 * dismissListener unless skipDismissCallback is set, then resets that flag. Setting the flag
 * therefore silences exactly one dismissal.
 */
package app.wallpaper.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.ks.loveimage.R;

public class WallpaperDialog extends DialogFragment {
    public DismissListener dismissListener;
    /**
     * Set this to true before dismissing to skip the listener once, since onDismiss clears it
     * again afterward.
     */
    public boolean skipDismissCallback = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wallpaper, null, false);
        ButterKnife.bind(this, view);
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.setting_wallpaper)
                .setNegativeButton(R.string.cancel, null)
                .setView(view)
                .create();
        return alertDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!skipDismissCallback && dismissListener != null) {
            dismissListener.onDismissed();
        }
        skipDismissCallback = false;
    }

    public interface DismissListener {
        void onDismissed();
    }
}
