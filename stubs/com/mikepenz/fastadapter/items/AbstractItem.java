// Stand-in for com.mikepenz:fastadapter (items.AbstractItem): an item whose row view is inflated
// from getLayoutRes and wrapped by getViewHolder(View).
package com.mikepenz.fastadapter.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;

import java.util.List;

public abstract class AbstractItem<Item extends IItem, VH extends RecyclerView.ViewHolder> implements IItem<Item, VH> {

    private boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @SuppressWarnings("unchecked")
    public Item withEnabled(boolean enabled) {
        this.enabled = enabled;
        return (Item) this;
    }

    public abstract int getLayoutRes();

    public View createView(Context ctx, ViewGroup parent) {
        return LayoutInflater.from(ctx).inflate(getLayoutRes(), parent, false);
    }

    @Override
    public VH getViewHolder(ViewGroup parent) {
        return getViewHolder(createView(parent.getContext(), parent));
    }

    public abstract VH getViewHolder(View v);

    /**
     * The bindView here does nothing, unlike the library's AbstractItem, whose bindView marks the
     * row view selected when the item is selected.
     */
    @Override
    public void bindView(VH holder, List<Object> payloads) {
    }
}
