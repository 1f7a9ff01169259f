/*
 * Callback for a click on a view, given the item it shows.
 */
package app.ui.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClicked(View view, T item);
}
