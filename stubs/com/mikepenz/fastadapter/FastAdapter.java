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
import java.util.Map;
import java.util.WeakHashMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FastAdapter<Item extends IItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<IAdapter<Item>> adapters = new ArrayList<>();
    /** An item of each view type, which makes the view holders of that type. */
    private final SparseArray<Item> typeInstances = new SparseArray<>();
    private final Map<RecyclerView.ViewHolder, Item> boundItems = new WeakHashMap<>();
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

    public Item getItem(int position) {
        IAdapter<Item> adapter = getAdapter(position);
        return adapter != null ? adapter.getAdapterItem(position - getPreItemCount(adapter)) : null;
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
            if (item != null && item.isEnabled() && onClickListener != null) {
                onClickListener.onClick(v, getAdapter(position), item, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Item item = getItem(position);
        item.bindView(holder, payloads);
        boundItems.put(holder, item);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Item item = boundItems.remove(holder);
        if (item != null) {
            item.unbindView(holder);
        }
    }
}
