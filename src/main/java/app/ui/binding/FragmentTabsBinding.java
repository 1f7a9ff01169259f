/*
 * Binds a tab screen whose views are only looked up, never bound to data. The constructor fills a
 * five-slot array from the tagged root and four ids, then passes the ad container, upload button,
 * tab layout and pager to the base class. With no variables and no observed fields, the dirty flag
 * only records whether invalidateAll has run since the last executeBindings. executeBindings
 * clears that flag and changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ks.loveimage.R;
import com.ks.wallz.defaultClasses.customViews.CustomViewPager;

public class FragmentTabsBinding extends MainTabsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slots 1 to 4 come from these ids; slot 0 is the tagged root.
     */
    public static final SparseIntArray SPARSE_IDS;

    static {
        SPARSE_IDS = new SparseIntArray();
        SPARSE_IDS.put(R.id.tabLayout, 1);
        SPARSE_IDS.put(R.id.viewpager, 2);
        SPARSE_IDS.put(R.id.adContainer, 3);
        SPARSE_IDS.put(R.id.fab_upload, 4);
    }

    public final FrameLayout rootLayout;


    public FragmentTabsBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 5, INCLUDES, SPARSE_IDS));
    }

    private FragmentTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, so onFieldChange always returns false. The adContainer id
        // (slot 3) goes to the base as a LinearLayout, while this class's rootLayout field holds
        // the root (slot 0).
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (FloatingActionButton) bindings[4]
                , (TabLayout) bindings[1]
                , (CustomViewPager) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a full rebind. The value is -1 until invalidateAll in the constructor replaces
     * it.
     */
    public long mDirtyFlags = -1L;

    /**
     * Reports any variable id as set, though no variable is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clearing the flags makes hasPendingBindings return false; there are no views to update.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


}
