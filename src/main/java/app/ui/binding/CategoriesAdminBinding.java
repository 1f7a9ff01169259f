/*
 * Concrete binding for the categories admin layout: a swipe-refresh root, a frame container that
 * includes the default recycler layout, and an upload floating button. It has no variables of its
 * own, and it tracks only two bits: the full-refresh bit set by invalidateAll and the change bit
 * set when the included recycler binding reports field id 0. executeBindings clears both bits and
 * then runs the included binding's pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ks.loveimage.R;

public class CategoriesAdminBinding extends CategoriesAdminBaseBinding {

    /**
     * The include table covers 4 bound slots. The container in slot 1 holds one include of the
     * default recycler layout, and that include's binding lands in slot 2.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"layout_recycler_view_default"}, new int[]{2}, new int[]{R.layout.layout_recycler_view_default});
        sViewsWithIds = new SparseIntArray();
        // The upload button has an id but no binding expression, so it is mapped to slot 3 for the
        // constructor to pick up.
        sViewsWithIds.put(R.id.fab_upload, 3);
    }

    public final FrameLayout container;

    // Bits of the bindings that still have to be executed
    public long dirtyFlags = -1;

    public CategoriesAdminBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 4-slot array: 0 is the refresh layout, 1 the
        // container, 2 the recycler binding and 3 the upload button. The private constructor casts
        // each slot in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CategoriesAdminBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (FloatingActionButton) bindings[3],
                (AbstractRecyclerViewBinding) bindings[2],
                (SwipeRefreshLayout) bindings[0]);
        this.container = (FrameLayout) bindings[1];
        // Clearing the tags removes the layout's binding markers from these views. Tagging the
        // root with this binding lets the library find it again from the view.
        this.container.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called here so the first executeBindings pass runs with the full-refresh bit set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included recycler binding also counts, so a caller waiting on this
        // binding also waits on the nested one.
        if (recyclerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any earlier bits with the full-refresh bit.
            // The included binding is invalidated as well, so both refresh together.
            dirtyFlags = 0x2L;
        }
        recyclerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included recycler binding, the only local field, since the
        // constructor passed a count of 1.
        switch (localFieldId) {
            case 0: {
                AbstractRecyclerViewBinding recyclerValue = (AbstractRecyclerViewBinding) object;
                return onLayoutChanged(fieldId);
            }
        }
        return false;
    }

    public final boolean onLayoutChanged(int fieldId) {
        // Only field id 0 on the included binding marks this one dirty with bit 0x1. Other ids
        // return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // No view of this layout takes a binding expression, so this pass only clears the bits and
        // forwards to the included binding.
        ViewDataBinding.executeBindingsOn(recyclerLayout);
    }

}
