/*
 * Binds the favourite categories picker. The public constructor maps four slots, one of which
 * holds the binding of the included recycler layout. The private constructor passes them to
 * ButtonsRecyclerBinding, tags the root and schedules a first pass. This binding has no
 * expressions of its own: its dirty bits only record that a pass is due, and invalidation, pending
 * checks and passes are all forwarded to the included recycler binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ks.loveimage.R;

/**
 * Favourite categories picker binding: one included recycler layout plus the skip button and the
 * main button, both looked up by id.
 */
public class FavCategoryBinding extends ButtonsRecyclerBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    // bit 0x1: included recycler changed, bit 0x2: full rebind
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    static {
        // Size 4 matches the count passed to mapBindings: root 0, included recycler 1, tvSkip 2
        // and btn 3.
        includes = new ViewDataBinding.IncludedLayouts(4);
        // The recycler include sits inside the root view (index 0) and lands in bindings[1].
        includes.setIncludes(0, new String[] {"layout_recycler_view_default"}, new int[] {1}, new int[] {R.layout.layout_recycler_view_default});
        // tvSkip and btn are found by id, and their slot numbers must match the indices the
        // private constructor reads.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvSkip, 2);
        viewsWithIds.put(R.id.btn, 3);
    }

    public FavCategoryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private FavCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single case in onFieldChange. Arguments follow the
        // parent constructor's order, so bindings[3] (btn) comes before bindings[2] (tvSkip).
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[3]
                , (AbstractRecyclerViewBinding) bindings[1]
                , (AppCompatButton) bindings[2]
                );
        // Slot 0 is the root LinearLayout; its tag is cleared once mapping is done.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Lets this binding be looked up from the root view under the dataBinding id.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so any earlier 0x1 is dropped and 0x2 alone marks the
                // pass as pending.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included recycler as well means a full rebind of this screen also
        // rebinds its list.
        recyclerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while this binding has any dirty bit or the included recycler reports
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recyclerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables; any id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered field; other ids return false.
        switch (localFieldId) {
            case 0 :
                // the cast checks the type of the changed binding
                AbstractRecyclerViewBinding recycler = (AbstractRecyclerViewBinding) object;
                return onChangeItem(fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(int fieldId) {
        // Only field id 0 marks the recycler as changed; any other field id returns false and
        // requests no rebind.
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
        synchronized(this) {
            // This layout has no expressions of its own, so after clearing the bits only the
            // included binding's pending bindings run.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(recyclerLayout);
    }
}
