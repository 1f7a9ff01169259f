/*
 * Binds the post-image screen to a PostImageActivity. The constructor takes every view and
 * included child binding from one 16-slot array built by mapBindings, and executeBindings hooks
 * the upload and floating buttons to ClickListener instances that call back into onItemClick.
 * Dirty bits in mDirtyFlags record what changed: invalidateAll sets the full-rebind bit and
 * requestRebind schedules executeBindings, which consumes the bits, updates the views and then
 * runs the toolbar and recycler child bindings. The activity is read only when a click arrives, so
 * a click before setActivity, or after setting null, does nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ks.loveimage.R;
import com.ks.wallz.activities.PostImageActivity;

import app.ui.listeners.ClickListener;

/**
 * Binds the post-image screen. Clicks on uploadButton and fab are routed through ClickListener ids
 * to onItemClick, which calls the current activity.
 */
public class ActivityPostImageBinding extends PostImageBaseBinding implements ClickListener.ClickCallback {

    /**
     * Each setIncludes entry names a parent slot and the slots its included layouts fill. Slot 0
     * holds the toolbar include in slot 5, slot 1 holds two recycler includes in slots 7 and 8,
     * and slot 2 holds one recycler include in slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar_default"}, new int[]{5},
                new int[]{R.layout.layout_toolbar_default});
        INCLUDES.setIncludes(1, new String[]{"layout_recycler_view_default", "layout_recycler_view_default"},
                new int[]{7, 8}, new int[]{R.layout.layout_recycler_view_default,
                        R.layout.layout_recycler_view_default});
        INCLUDES.setIncludes(2, new String[]{"layout_recycler_view_default"},
                new int[]{6}, new int[]{R.layout.layout_recycler_view_default});
    }

    /**
     * Views found by id rather than by binding tag, each with its slot from 9 to 15. Together with
     * tagged slots 0 to 4 and included slots 5 to 8, they fill all 16 slots of the bindings array.
     */
    public static final SparseIntArray SPARSE_IDS;

    static {
        SPARSE_IDS = new SparseIntArray();
        SPARSE_IDS.put(R.id.llAdminOptions, 9);
        SPARSE_IDS.put(R.id.cb, 10);
        SPARSE_IDS.put(R.id.btnReset, 11);
        SPARSE_IDS.put(R.id.etLikes, 12);
        SPARSE_IDS.put(R.id.etWhatsappShare, 13);
        SPARSE_IDS.put(R.id.etShare, 14);
        SPARSE_IDS.put(R.id.etDownloads, 15);
    }

    public final AbstractToolbarBinding toolbar;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final FrameLayout adContainer;
    public final View.OnClickListener uploadClickListener;
    public final View.OnClickListener fabClickListener;


    public ActivityPostImageBinding(DataBindingComponent component, View view) {
        // mapBindings walks the view tree once and returns the 16-slot array that the private
        // constructor casts into typed fields. Its slot numbers must agree with INCLUDES and
        // SPARSE_IDS.
        this(component, view, mapBindings(component, view, 16, INCLUDES, SPARSE_IDS));
    }
    private ActivityPostImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (AppCompatButton) bindings[4]
                , (AppCompatButton) bindings[11]
                , (CheckBox) bindings[10]
                , (TextInputEditText) bindings[15]
                , (TextInputEditText) bindings[12]
                , (TextInputEditText) bindings[14]
                , (TextInputEditText) bindings[13]
                , (FloatingActionButton) bindings[3]
                , (AbstractRecyclerViewBinding) bindings[7]
                , (AbstractRecyclerViewBinding) bindings[6]
                , (AbstractRecyclerViewBinding) bindings[8]
                , (LinearLayout) bindings[9]
        );
        // Clears the tag that mapBindings read to place each tagged view in its slot.
        uploadButton.setTag(null);
        fab.setTag(null);
        toolbar = (AbstractToolbarBinding) bindings[5];
        // Links the toolbar binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.toolbar);
        headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        adContainer = (FrameLayout) bindings[2];
        this.adContainer.setTag(null);
        // Lets DataBindingUtil.getBinding on the root view return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 2 and 1 are the sourceIds matched in onItemClick: 2 calls submitNext (uploadButton),
        // and 1 calls pickImage (fab).
        uploadClickListener = new ClickListener(this, 2);
        fabClickListener = new ClickListener(this, 1);
        invalidateAll();
    }



    /**
     * Bits: 0x1 toolbar field, 0x2 and 0x4 the other two observed fields, 0x8 activity set, 0x10
     * full rebind. The value is -1 (all bits) until invalidateAll in the constructor replaces it
     * with 0x10.
     */
    public long mDirtyFlags = -1L;

    /**
     * Variable id 3 is the activity. Any other id returns false, meaning it was not set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setActivity((PostImageActivity) variable);
            ;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Dispatches an observed change by local field id; ids other than 0, 1 and 2 report no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar(fieldId);
            case 1:
                return onChangeFooter(fieldId);
            case 2:
                return onChangeRecycler(fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole observed object, sets bit 0x1 and returns true, which
     * makes the base schedule a rebind. A single-property change returns false and schedules
     * nothing.
     */
    public final boolean onChangeToolbar(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onChangeToolbar, setting bit 0x2.
     */
    public final boolean onChangeFooter(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onChangeToolbar, setting bit 0x4.
     */
    public final boolean onChangeRecycler(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change made while views are being updated
     * sets fresh bits and leads to another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the full-rebind bit 0x10 sets the listeners and the toolbar summary. A pass with
        // just 0x8 from setActivity skips this block, since clicks read the activity when they
        // happen.
        if ((dirtyFlags & 0x10L) != 0) {
            this.uploadButton.setOnClickListener(uploadClickListener);
            this.fab.setOnClickListener(fabClickListener);

            this.toolbar.setSummary(getRoot().getResources().getString(R.string.post_image));
        }
        // Child bindings are run on every pass, after this binding's own views.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(includeTwo);
        ViewDataBinding.executeBindingsOn(includeOne);
        ViewDataBinding.executeBindingsOn(includeThree);
    }
    /**
     * Pending if any own bit is set, checked under the lock, or if any of the four child bindings
     * has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (includeTwo.hasPendingBindings()) {
            return true;
        }
        if (includeOne.hasPendingBindings()) {
            return true;
        }
        if (includeThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x10 rather than adding to them, then invalidates each child and
     * schedules a single rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        includeTwo.invalidateAll();
        includeOne.invalidateAll();
        includeThree.invalidateAll();
        requestRebind();
    }


    /**
     * Stores the activity that onItemClick calls. Bit 0x8 is set, and property id 3 matches the
     * variable id in setVariable.
     */
    @Override
    public void setActivity(PostImageActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * A click while no activity is set is dropped, and source ids other than 1 and 2 fall through
     * and do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        PostImageActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;
        boolean activityJavaLangObjectNull1 = false;


        switch(sourceId) {
            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.submitNext();
                }
                break;
            }
            case 1: {
                activityJavaLangObjectNull1 = (activity) != (null);
                if (activityJavaLangObjectNull1) {

                    activity.pickImage();
                }
                break;
            }
        }
    }
}
