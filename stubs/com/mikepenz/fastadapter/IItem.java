// Stand-in for com.mikepenz:fastadapter (IItem): an item that makes and binds its own row view.
package com.mikepenz.fastadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface IItem<Item, VH extends RecyclerView.ViewHolder> {
    int getType();

    VH getViewHolder(ViewGroup parent);

    void bindView(VH holder, List<Object> payloads);

    boolean isEnabled();
}
