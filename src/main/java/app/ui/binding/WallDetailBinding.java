/*
 * Concrete data binding for the wallpaper detail layout, mapped into 12 slots. The public
 * constructor maps the views once, and the private one passes the slots to the base class, tags
 * the root and calls invalidateAll. mDirtyFlags, guarded by the binding's lock, records pending
 * work. invalidateAll sets the full-rebind bit 0x2 and invalidates the bottom sheet, and
 * setFieldDirty adds 0x1 for change id 0 on the included binding. executeBindings clears the flags
 * and executes only the bottom sheet, since this layout binds no variables of its own.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.ks.loveimage.R;
import com.like.LikeButton;

/**
 * All of this binding's work is passing invalidation and execution through to the included bottom
 * sheet.
 */
public class WallDetailBinding extends WallDetailBaseBinding {
    /**
     * Sized 12 to match the 12 slots mapped below. Slot 0, the root, includes
     * layout_bottom_sheet_author, and that binding lands in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(12);
    /**
     * Maps view ids to slots 2 to 11. For example, R.id.star_button goes to slot 4, which the
     * private constructor passes as likeButton.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * -1 sets every bit, so the binding counts as pending until its first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 1 receives the include's binding object rather than a view, which is why the
        // constructor casts it to AuthorSheetBaseBinding.
        INCLUDES.setIncludes(0, new String[] {"layout_bottom_sheet_author"}, new int[] {1}, new int[] {R.layout.layout_bottom_sheet_author});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.app_bar, 2);
        VIEWS_WITH_IDS.put(R.id.ivBack, 3);
        VIEWS_WITH_IDS.put(R.id.star_button, 4);
        VIEWS_WITH_IDS.put(R.id.imgFull, 5);
        VIEWS_WITH_IDS.put(R.id.progress, 6);
        VIEWS_WITH_IDS.put(R.id.fab_menu, 7);
        VIEWS_WITH_IDS.put(R.id.fab_stats, 8);
        VIEWS_WITH_IDS.put(R.id.fab_info, 9);
        VIEWS_WITH_IDS.put(R.id.fab_wallpaper, 10);
        VIEWS_WITH_IDS.put(R.id.fab_download, 11);
    }

    public WallDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slot 1 is the included binding, and slots 2 to 11 come from
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private WallDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Only field 0, the included author binding,
        // is handled in onFieldChange.
        super(bindingComponent, root, 1
                , (CoordinatorLayout) bindings[0]
                , (AppBarLayout) bindings[2]
                , (app.ui.binding.AuthorSheetBaseBinding) bindings[1]
                , (FloatingActionButton) bindings[11]
                , (FloatingActionButton) bindings[9]
                , (FloatingActionMenu) bindings[7]
                , (FloatingActionButton) bindings[8]
                , (FloatingActionButton) bindings[10]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ProgressBar) bindings[6]
                , (LikeButton) bindings[4]
                );
        // Clears the root's tag now that mapping is done, before the next line stores this binding
        // under the dataBinding id.
        this.coordinatorLayout.setTag(null);
        // Lets the data binding library find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last so every view field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is reported as handled and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // field 0 is the included author bottom sheet binding
                app.ui.binding.AuthorSheetBaseBinding authorBinding = (app.ui.binding.AuthorSheetBaseBinding) object;
                return setFieldDirty(fieldId);
        }
        // Any local field id other than 0 is not observed by this binding.
        return false;
    }

    /**
     * Only change id 0 counts. It adds bit 0x1 under the lock and returns true to report the
     * change, and any other id leaves the flags alone and returns false.
     */
    public final boolean setFieldDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending while the included binding has work, even when this binding's own flags
        // are clear.
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, so any earlier 0x1 bit is replaced by the full-rebind bit 0x2.
            mDirtyFlags = 0x2L;
        }
        // Called after the lock is released. The bottom sheet is invalidated along with this
        // binding, so its views refresh in the same pass.
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing before the bottom sheet executes means a change arriving during that
            // execution sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the included binding is executed through its own
        // method.
        ViewDataBinding.executeBindingsOn(bottomSheet);
    }
}
