// Stand-in for com.mikepenz:fastadapter (adapters.ItemAdapter): a list of items that is one part of
// a FastAdapter; its changes are told to the FastAdapter at the items' global positions.
package com.mikepenz.fastadapter.adapters;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemAdapter<Item extends IItem> implements IAdapter<Item> {

    private final List<Item> items = new ArrayList<>();
    private FastAdapter<Item> fastAdapter;

    @Override
    public ItemAdapter<Item> withFastAdapter(FastAdapter<Item> fastAdapter) {
        this.fastAdapter = fastAdapter;
        return this;
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    public List<Item> getAdapterItems() {
        return items;
    }

    @Override
    public Item getAdapterItem(int position) {
        return items.get(position);
    }

    /** Global position of this adapter's first item. */
    private int preItemCount() {
        return fastAdapter.getPreItemCount(this);
    }

    @SafeVarargs
    public final ItemAdapter<Item> add(Item... items) {
        return add(Arrays.asList(items));
    }

    public ItemAdapter<Item> add(List<Item> items) {
        int start = this.items.size();
        this.items.addAll(items);
        fastAdapter.notifyItemRangeInserted(preItemCount() + start, items.size());
        return this;
    }

    /** position is global, as in the FastAdapter. */
    public ItemAdapter<Item> set(int position, Item item) {
        items.set(position - preItemCount(), item);
        fastAdapter.notifyItemChanged(position);
        return this;
    }

    /** position is global, as in the FastAdapter. */
    public ItemAdapter<Item> remove(int position) {
        items.remove(position - preItemCount());
        fastAdapter.notifyItemRemoved(position);
        return this;
    }

    public ItemAdapter<Item> clear() {
        int count = items.size();
        items.clear();
        fastAdapter.notifyItemRangeRemoved(preItemCount(), count);
        return this;
    }
}
