/*
 * Callback for a view toggled on or off, with its item and new state.
 */
package app.ui.listener;

import android.view.View;

public interface OnItemToggleListener<T> {
    void onItemToggled(View view, T item, boolean toggled);
}
