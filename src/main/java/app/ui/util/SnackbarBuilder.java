/*
 * Collects snackbar options in public fields through chained setters; show then fills any zero
 * option with a default and displays a styled Snackbar on the UI thread. Default colors come from
 * theme attributes of the view's context, and that context must be an Activity, since show posts
 * through runOnUiThread. showError sets an error background before showing.
 */
package app.ui.util;

import app.util.ThemeUtils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.ks.loveimage.R;

public class SnackbarBuilder {
    public String actionText;
    public View.OnClickListener actionListener;
    public View view;

    public int duration = Snackbar.LENGTH_SHORT;
    public int backgroundColor = 0;
    public int textColor = 0;
    public int gravity;

    /**
     * Attaches to the activity's root content view.
     */
    public SnackbarBuilder(Activity activity) {
        this(activity.findViewById(android.R.id.content));
    }

    public SnackbarBuilder(View view) {
        this.view = view;
    }

    public SnackbarBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SnackbarBuilder setActionText(String actionText) {
        this.actionText = actionText;
        return this;
    }

    /**
     * A null view or empty message shows nothing. Defaults are written back into the fields, and
     * so is showError's background, so a reused builder keeps them on later calls.
     */
    public void show(String message) {
        if (view == null) return;
        if (message == null || message.isEmpty()) return;

        duration = (duration == 0) ? Snackbar.LENGTH_SHORT : duration;
        backgroundColor = (backgroundColor == 0) ? ThemeUtils.resolveColor(view.getContext(), R.attr.colorPrimaryDark) : backgroundColor;
        textColor = (textColor == 0) ? ThemeUtils.resolveColor(view.getContext(), R.attr.primaryTextColor) : textColor;
        gravity = (gravity == 0) ? Gravity.BOTTOM | Gravity.CENTER : gravity;

        Snackbar snackbar = Snackbar.make(view, message, duration);
        View sbView = snackbar.getView();
        // The snackbar view's layout params must be FrameLayout.LayoutParams or this cast throws;
        // the gravity set here places it, bottom centre by default.
        FrameLayout.LayoutParams lparams = (FrameLayout.LayoutParams) sbView.getLayoutParams();
        lparams.gravity = gravity;
        ((TextView) sbView.findViewById(R.id.snackbar_text)).setTextColor(textColor);
        sbView.setLayoutParams(lparams);
        sbView.setBackgroundColor(backgroundColor);
        // An action button appears only when both its text and its listener are set.
        if (this.actionText != null && actionListener != null) {
            snackbar.setAction(this.actionText, actionListener);
        }
        ((Activity) view.getContext()).runOnUiThread(() -> snackbar.show());
    }

    public SnackbarBuilder setAction(View.OnClickListener listener) {
        this.actionListener = listener;
        return this;
    }

    public void showError(String message) {
        if (view != null) {
            this.backgroundColor = view.getContext().getResources().getColor(R.color.snackbar_error);
        }
        show(message);
    }
}
