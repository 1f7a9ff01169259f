// Stand-in for com.mikepenz:fastadapter-commons (FastItemAdapter): a FastAdapter with one
// ItemAdapter of its own, first in its list.
package com.mikepenz.fastadapter.commons.adapters;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.List;

public class FastItemAdapter<Item extends IItem> extends FastAdapter<Item> {

    private final ItemAdapter<Item> itemAdapter = new ItemAdapter<>();

    public FastItemAdapter() {
        addAdapter(0, itemAdapter);
    }

    public ItemAdapter<Item> getItemAdapter() {
        return itemAdapter;
    }

    public List<Item> getAdapterItems() {
        return itemAdapter.getAdapterItems();
    }

    public Item getAdapterItem(int position) {
        return itemAdapter.getAdapterItem(position);
    }

    public FastItemAdapter<Item> remove(int position) {
        itemAdapter.remove(position);
        return this;
    }
}
