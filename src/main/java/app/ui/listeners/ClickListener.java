/*
 * Turns a view click into a ClickCallback call carrying the position fixed when this listener was
 * built, so one callback can serve many rows.
 */
package app.ui.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public final int position;

    @Override
    public final void onClick(View view) {
    this.callback.onItemClick(this.position, view);
    }

    public interface ClickCallback {
        void onItemClick(int index, View view);
    }

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }
}
