/*
 * Binds a list fragment whose root is a swipe-refresh layout. A frame container holds one included
 * recycler layout, a floating upload button is found by id, and the button, include and root go to
 * the base class. The binding sets no view values itself. Each executeBindings pass clears its
 * flags and runs the included recycler binding, and hasPendingBindings and invalidateAll cover
 * that child as well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ks.loveimage.R;

public class SwipeListFragmentBinding extends LanguageFragmentBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_IDS;

    static {
        // Slot 1, the list container, holds the recycler include in slot 2. The 4 slots are the
        // root at 0, the container at 1, the include at 2 and the fab at 3 from SPARSE_IDS.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(1, new String[] {"layout_recycler_view_default"}, new int[] {2},
            new int[] {R.layout.layout_recycler_view_default});
    }

    static {
        SPARSE_IDS = new SparseIntArray();
        SPARSE_IDS.put(R.id.fab_upload, 3);
    }

    @NonNull
    public final FrameLayout listContainer;

    public SwipeListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_IDS));
    }

    private SwipeListFragmentBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // One observed local field, handled as LIST_STATE_LOCAL_FIELD in onFieldChange. swipeRefresh
        // is the root, slot 0.
        super(bindingComponent, root, 1
                , (FloatingActionButton) bindings[3]
                , (AbstractRecyclerViewBinding) bindings[2]
                , (SwipeRefreshLayout) bindings[0]
        );

        this.listContainer = (FrameLayout) bindings[1];
        this.listContainer.setTag(null);
        this.swipeRefresh.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Local id of the one observed field, as handled by onFieldChange.
     */
    private static final int LIST_STATE_LOCAL_FIELD = 0;

    /**
     * Bits: 0x1 observed field changed, 0x2 full rebind. The value is -1 until invalidateAll in
     * the constructor replaces it.
     */
    public long mDirtyFlags = -1L;

    /**
     * Reports any variable id as set without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case LIST_STATE_LOCAL_FIELD:
                return onChangeListState(fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change, fieldId 0, sets 0x1 and returns true so a rebind is scheduled.
     */
    public final boolean onChangeListState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs the recycler child on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(recyclerInclude);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recyclerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x2, invalidates the recycler child and requests one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        recyclerInclude.invalidateAll();
        requestRebind();
    }


}
