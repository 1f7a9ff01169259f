/*
 * Binds the home ads admin screen. The public constructor maps six slots. The private constructor
 * passes the FAB, the recycler binding and the swipe-refresh layout to SwipeFabBinding, and keeps
 * the root, the header container and the toolbar binding itself. It then tags the root and
 * schedules a full pass. Invalidation, pending checks and passes are all forwarded to the two
 * included bindings, and a full pass also sets the toolbar summary from a string resource.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ks.loveimage.R;

/**
 * Home ads admin screen binding: toolbar and recycler includes, a swipe-refresh container and
 * the upload FAB.
 */
public class HomeAdsAdminBinding extends SwipeFabBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    // bit 0x1: included recycler changed, bit 0x2: full rebind
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout;
    public final LinearLayout headerContainer;
    public final AbstractToolbarBinding toolbarBinding;

    static {
        // Size 6 matches mapBindings. The toolbar include sits in headerContainer (index 1) at
        // slot 3, the recycler include sits in swipeRefresh (index 2) at slot 4, and the FAB is
        // found by id at slot 5.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(1, new String[] {"layout_toolbar_default"}, new int[] {3}, new int[] {R.layout.layout_toolbar_default});
        includes.setIncludes(2, new String[] {"layout_recycler_view_default"}, new int[] {4}, new int[] {R.layout.layout_recycler_view_default});
        viewsWithIds = new SparseIntArray();
        // fab_upload is the only view found by id; the two includes are reached through
        // setIncludes instead.
        viewsWithIds.put(R.id.fab_upload, 5);
    }

    public HomeAdsAdminBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private HomeAdsAdminBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single case in onFieldChange. Arguments follow the
        // parent's parameter order, not slot order.
        super(bindingComponent, root, 1
                , (FloatingActionButton) bindings[5]
                , (AbstractRecyclerViewBinding) bindings[4]
                , (SwipeRefreshLayout) bindings[2]
                );
        // Slot 0 is the root FrameLayout; its tag, like the header container's, is cleared once
        // mapping is done.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerContainer = (LinearLayout) bindings[1];
        this.headerContainer.setTag(null);
        // Slot 3 holds the toolbar's binding rather than a view, and it is registered as contained
        // when present.
        this.toolbarBinding = (AbstractToolbarBinding) bindings[3];
        if(toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        // Clears the tag of the swipe-refresh layout held by the parent class.
        this.swipeRefresh.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 0x2 and invalidates both includes, so the first pass sets the summary and
        // rebinds both the toolbar and the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so a pending 0x1 is replaced by the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        // Both includes are invalidated as well, so a full rebind of this screen reaches the
        // toolbar and the list.
        toolbarBinding.invalidateAll();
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
        // Pending if this binding or either include has dirty bits.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (recyclerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables; every id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; other ids return false.
        switch (localFieldId) {
            case 0 :
                // the cast checks the type of the changed binding
                AbstractRecyclerViewBinding recycler = (AbstractRecyclerViewBinding) object;
                return onChangeItem(fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(int fieldId) {
        // Field id 0 sets 0x1, which executeBindings never tests; the bit only makes a pass
        // pending.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so changes made during the
            // pass set fresh bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The summary comes from a string resource that does not change between passes, so it is
        // set only on full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
                // Example: after invalidateAll dirtyFlags is 0x2, so the summary is set; after
                // only a field change it is 0x1 and the summary is left alone. This runs before
                // the toolbar's own pass below.
                toolbarBinding.setSummary(getRoot().getResources().getString(R.string.manage_ads));
        }
        // Both includes run pending bindings on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        // Each include checks its own pending state, so this does nothing when the recycler has no
        // dirty bits.
        ViewDataBinding.executeBindingsOn(recyclerBinding);
    }
}
