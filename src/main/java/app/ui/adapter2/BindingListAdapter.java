package app.ui.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.OnItemClickListener;
import app.ui.listener.OnItemToggleListener;

import c.l.e_2;
import c.l.f_2;

import com.ks.wallz.defaultClasses.beansDefault.BaseModel;

import java.util.List;

/**
 * Adapter that inflates one layout for every row and binds each item from a shared list.
 */
public class BindingListAdapter<T extends BaseModel> extends RecyclerView.f_2 {

    /**
     * The caller's list is stored, not copied, and is changed in place by addItems and clearItems,
     * so it must be mutable.
     */
    public final List<T> items;
    public int layoutId;
    public OnItemClickListener clickListener;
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
     * Null or empty input returns without touching the list or calling a().
     */
    public void addItems(List<T> p_items) {
        if (p_items == null || p_items.isEmpty()) {
            return;
        }
        // Read the size before addAll so it is the index of the first new item. Example: with 3
        // items, adding 2 calls a(3, 2).
        int count = this.items.size();
        this.items.addAll(p_items);
        this.a(count, p_items.size());
    }

    public void clearItems() {
        if (this.items == null) {
            return;
        }
        // Captured before clear() because the list is empty afterwards.
        int count = this.items.size();
        this.items.clear();
        this.a_5.c(0, count);
    }

    public void addItem(T p_item) {
        this.items.add(p_item);
        // The appended item is always last. Example: a size of 5 after add gives index 4.
        int indexOfNewItem = this.items.size() - 1;
        this.a_5.b(indexOfNewItem, 1);
    }

    @Override
    public RecyclerView.c0 b(final ViewGroup viewGroup, final int viewType) {
        View inflated = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutId, viewGroup, false);
        return new BindingViewHolder(inflated);
    }

    @Override
    public void b(final RecyclerView.c0 holder, final int position) {

        ViewDataBinding binding = ((BindingViewHolder) holder).binding;
        // Slots 2, 11 and 8 are the same numbers FullscreenDialog uses, so one layout can serve
        // both.
        binding.a(2, this.items.get(position));

        // A listener is only pushed when set. Each listener can be assigned any time before rows
        // are bound.
        if (this.clickListener != null) {
            binding.a(11, this.clickListener);
        }

        if (this.toggleListener != null) {
            binding.a(8, this.toggleListener);
        }

    }

    @Override
    public int a() {
        return this.items.size();
    }

    /**
     * Holds the binding for one inflated row. Construction fails if the view was not inflated from
     * a binding layout.
     */
    public class BindingViewHolder extends RecyclerView.c0 {
        public ViewDataBinding binding;

        public BindingViewHolder(final View p_view) {
            super(p_view);
            e_2 bindingComponent = f_2.b;
            ViewDataBinding viewBinding = ViewDataBinding.a(p_view);
            if (viewBinding == null) {
                // No binding attached yet: resolve the layout from the view's tag
                Object tag = p_view.getTag();
                if (!(tag instanceof String)) {
                    throw new IllegalArgumentException("View is not a binding layout");
                }
                String tagText = (String) tag;
                int tagLayoutId = f_2.a.a(tagText);
                // A result of 0 means the tag matched no known layout.
                if (tagLayoutId == 0) {
                    throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
                }
                viewBinding = f_2.a.a(bindingComponent, p_view, tagLayoutId);
            }
            this.binding = viewBinding;
        }
    }

}
