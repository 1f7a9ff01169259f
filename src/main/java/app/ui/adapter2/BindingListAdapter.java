/*
 * Adapts a list of BaseModel items to a RecyclerView where every row is inflated from one data
 * binding layout. The adapter keeps the caller's list itself, so addItems, addItem and clearItems
 * change that list and then send the matching range notification. getItemCount and
 * onBindViewHolder read the list live. Each BindingViewHolder holds its row's binding, and on bind
 * the item and whichever listeners are set are pushed into binding variables.
 */
package app.ui.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.OnItemClickListener;
import app.ui.listener.OnItemToggleListener;

import androidx.databinding.DataBindingUtil;

import com.ks.wallz.defaultClasses.beansDefault.BaseModel;

import java.util.List;

public class BindingListAdapter<T extends BaseModel> extends RecyclerView.Adapter {

    public final List<T> items;
    public int layoutId;
    public OnItemClickListener clickListener;
    /**
     * No constructor sets this, so assign it directly before rows are bound; onBindViewHolder only
     * reads it at bind time.
     */
    public OnItemToggleListener toggleListener;


    public BindingListAdapter(int layoutId, List<T> items, OnItemClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.layoutId = layoutId;
    }

    public BindingListAdapter(int layoutId, List<T> items) {
        this.items = items;
        this.layoutId = layoutId;
    }

    /**
     * Null or empty input returns without touching the list or calling notifyItemRangeInserted().
     */
    public void addItems(List<T> p_items) {
        if (p_items == null || p_items.isEmpty()) {
            return;
        }
        // Read the size before addAll so it is the index of the first new item. Example: with 3
        // items, adding 2 calls notifyItemRangeInserted(3, 2).
        int count = this.items.size();
        this.items.addAll(p_items);
        this.notifyItemRangeInserted(count, p_items.size());
    }

    public void clearItems() {
        if (this.items == null) {
            return;
        }
        // Size is read before clear so the removal covers every old row; with 5 items this calls
        // notifyItemRangeRemoved(0, 5).
        int count = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, count);
    }

    public void addItem(T p_item) {
        this.items.add(p_item);
        // After the add the new item is last; with 3 items before, it sits at index 3.
        int indexOfNewItem = this.items.size() - 1;
        this.notifyItemRangeInserted(indexOfNewItem, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View inflated = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutId, viewGroup, false);
        return new BindingViewHolder(inflated);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ViewDataBinding binding = ((BindingViewHolder) holder).binding;
        binding.setVariable(2, this.items.get(position));

        // Listeners are set only when present, and otherwise those binding variables are left
        // untouched.
        if (this.clickListener != null) {
            binding.setVariable(11, this.clickListener);
        }

        if (this.toggleListener != null) {
            binding.setVariable(8, this.toggleListener);
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class BindingViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public BindingViewHolder(final View p_view) {
            super(p_view);
            this.binding = DataBindingUtil.bind(p_view);
        }
    }

}
