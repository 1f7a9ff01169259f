/*
 * Binds a LinearLayout root that includes the default recycler-view layout as a nested binding,
 * and binds no data of its own. Its own dirty flags only track whether a pass is due.
 * Invalidation, pending checks and executeBindings all pass through to the included binding, so
 * the nested layout is rebound together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ks.loveimage.R;

public class RecyclerLayoutBinding extends RecyclerContainerBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Index 0, the root, includes one layout. Its binding lands in slot 1 of the two-slot
        // array from mapBindings and is handed to the base class as the included recycler binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"layout_recycler_view_default"}, new int[]{1}, new int[]{R.layout.layout_recycler_view_default});
        sViewsWithIds = null;
    }

    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    public RecyclerLayoutBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private RecyclerLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (AbstractRecyclerViewBinding) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled; within it, field 0 sets bit 1 and any other field returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onRecyclerLayoutChanged(fieldId);
    }

    public final boolean onRecyclerLayoutChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.recyclerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.recyclerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing in this layout is bound directly, so the pass only clears the flags and then
            // runs the included binding's pending bindings.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.recyclerInclude);
    }
}
