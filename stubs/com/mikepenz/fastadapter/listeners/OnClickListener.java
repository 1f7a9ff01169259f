// Stand-in for com.mikepenz:fastadapter (listeners.OnClickListener): told of a click on an item's row.
package com.mikepenz.fastadapter.listeners;

import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

public interface OnClickListener<Item extends IItem> {
    /** position is the item's position in the whole FastAdapter. */
    boolean onClick(View v, IAdapter<Item> adapter, Item item, int position);
}
