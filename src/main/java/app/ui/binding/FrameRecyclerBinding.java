/*
 * Binds a FrameLayout whose only content is an included recycler binding, with no variables or
 * expressions of its own. Notices for local field 0, the included binding, set bit 0x1, and a full
 * rebind sets 0x2. invalidateAll, hasPendingBindings and executeBindings each pass on to the
 * included binding, so rebinding this layout also rebinds the recycler layout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ks.loveimage.R;

public class FrameRecyclerBinding extends CategoriesFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    // bit 0x1: included recycler changed, bit 0x2: full rebind
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout;

    static {
        // Index 0, the frame, includes one layout whose binding is placed at bindings[1]; the
        // table has room for two entries.
        includes = new ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0, new String[] {"layout_recycler_view_default"}, new int[] {1}, new int[] {R.layout.layout_recycler_view_default});
        viewsWithIds = null;
    }

    public FrameRecyclerBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: the frame at 0 and the included recycler binding at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private FrameRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, which onFieldChange treats as the included binding.
        super(bindingComponent, root, 1
                , (AbstractRecyclerViewBinding) bindings[1]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Resetting the included binding as well lets a full rebind here reach the recycler
        // layout.
        recyclerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own bits are all clear.
        if (recyclerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to store; every id returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // the cast checks the type of the changed binding
                AbstractRecyclerViewBinding recycler = (AbstractRecyclerViewBinding) object;
                return onChangeRecyclerBinding(fieldId);
        }
        return false;
    }

    public final boolean onChangeRecyclerBinding(int fieldId) {
        // Only a whole-object notice (fieldId 0) sets 0x1; any other field returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // This clears the recycler bit as well. There are no expressions of its own, so only the
        // included binding's pending bindings follow.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(recyclerBinding);
    }
}
