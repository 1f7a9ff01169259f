// Stand-in for com.mikepenz:fastadapter (FastAdapter): a RecyclerView.Adapter that joins its
// adapters' items into one list, makes each row through the item (getViewHolder, bindView) and
// tells its OnClickListener of clicks on enabled items.
package com.mikepenz.fastadapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FastAdapter<Item extends IItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<IAdapter<Item>> adapters = new ArrayList<>();
    /** An item of each view type, which makes the view holders of that type. */
    private final SparseArray<Item> typeInstances = new SparseArray<>();
    private OnClickListener<Item> onClickListener;

    public <A extends IAdapter<Item>> FastAdapter<Item> addAdapter(int index, A adapter) {
        adapters.add(index, adapter);
        adapter.withFastAdapter(this);
        notifyDataSetChanged();
        return this;
    }

    public FastAdapter<Item> withOnClickListener(OnClickListener<Item> onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /** Number of items in the adapters before the given one. */
    public int getPreItemCount(IAdapter<Item> adapter) {
        int count = 0;
        for (IAdapter<Item> a : adapters) {
            if (a == adapter) {
                break;
            }
            count += a.getAdapterItemCount();
        }
        return count;
    }

    private IAdapter<Item> getAdapter(int position) {
        for (IAdapter<Item> a : adapters) {
            if (position < a.getAdapterItemCount()) {
                return a;
            }
            position -= a.getAdapterItemCount();
        }
        return null;
    }

    private Item getItem(int position) {
        IAdapter<Item> adapter = getAdapter(position);
        return adapter.getAdapterItem(position - getPreItemCount(adapter));
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (IAdapter<Item> a : adapters) {
            count += a.getAdapterItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        if (typeInstances.get(item.getType()) == null) {
            typeInstances.put(item.getType(), item);
        }
        return item.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = typeInstances.get(viewType).getViewHolder(parent);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Item item = getItem(position);
            if (item.isEnabled() && onClickListener != null) {
                onClickListener.onClick(v, getAdapter(position), item, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bindView always gets an empty payload list, so payloads from partial change
        // notifications are dropped, whereas the real adapter passes them on.
        getItem(position).bindView(holder, Collections.emptyList());
    }
}
