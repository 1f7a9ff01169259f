/*
 * Concrete data binding for the author image detail layout. The static tables tell mapBindings
 * where to put each view in a 16-slot array. The public constructor maps the views once, and the
 * private one hands the slots to the base class, tags the root and calls invalidateAll. All dirty
 * state lives in mDirtyFlags under the binding's monitor: invalidateAll sets the full-rebind bit
 * and invalidates the include, a change with id 0 on the include sets bit 1, and executeBindings
 * clears the flags and runs only the include's bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ks.loveimage.R;
import com.ks.wallz.CircleImageView;

/**
 * Wraps the included recycler binding in a content layout; it has no variables of its own.
 */
public class ImageDetailAuthorBinding extends ImageDetailAuthorBaseBinding {
    /**
     * 16 slots: 0 root, 1 content layout, 2 include, and 3 to 15 the views with ids.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    /**
     * Maps each view id to its slot in the array that mapBindings returns, and ids not listed are
     * not stored. For example, R.id.tvDownloads goes to slot 3, which the private constructor
     * passes to the superclass as tvDownloads.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // The include inside the content layout at slot 1 is stored at slot 2, which the
        // constructor passes as contentBinding.
        sIncludes.setIncludes(1, new String[]{"layout_recycler_view_default"}, new int[]{2}, new int[]{R.layout.layout_recycler_view_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDownloads, 3);
        sViewsWithIds.put(R.id.tvShare, 4);
        sViewsWithIds.put(R.id.tvFav, 5);
        sViewsWithIds.put(R.id.tvSet, 6);
        sViewsWithIds.put(R.id.tvWhatsapp, 7);
        sViewsWithIds.put(R.id.imgProfile, 8);
        sViewsWithIds.put(R.id.tvUser, 9);
        sViewsWithIds.put(R.id.ivArrow, 10);
        sViewsWithIds.put(R.id.btnLike, 11);
        sViewsWithIds.put(R.id.detail_progress, 12);
        sViewsWithIds.put(R.id.tvLocation, 13);
        sViewsWithIds.put(R.id.tvDate, 14);
        sViewsWithIds.put(R.id.tvColor, 15);
    }

    /**
     * Bit 1 marks a change on the include and bit 2 a full rebind, and any nonzero value means
     * pending. Every access in this class holds synchronized(this).
     */
    public long mDirtyFlags;
    public final LinearLayout contentLayout;

    public ImageDetailAuthorBinding(DataBindingComponent dataBindingComponent, View view) {
        // The views are mapped once here, and the resulting array feeds the private constructor.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private ImageDetailAuthorBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // One observed slot; field changes on slot 0 set bit 1. Arguments follow the superclass
        // parameter order, not slot order.
        super(dataBindingComponent, view, 1, (ImageButton) bindings[11], (LinearLayout) bindings[0], (ProgressBar) bindings[12], (CircleImageView) bindings[8], (AbstractRecyclerViewBinding) bindings[2], (AppCompatImageView) bindings[10], (TextView) bindings[15], (TextView) bindings[14], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (TextView) bindings[13], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (TextView) bindings[9], (AppCompatTextView) bindings[7]);
        // This sets every bit, and invalidateAll below replaces the value with 2 before the
        // constructor returns.
        this.mDirtyFlags = -1L;
        // Clears the root's tag now that the view is held in a field.
        this.rootLayout.setTag(null);
        // The view at slot 1 is the layout that contains the include.
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the data binding library can
        // find the binding from the view.
        view.setTag(R.id.dataBinding, this);
        // This must come after every field is assigned, because invalidateAll calls into
        // contentBinding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so any id is accepted, the value is ignored and true reports it
        // as handled.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, which is the count of 1 passed to super. Any other
        // slot is not this binding's change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeContentBinding(fieldId);
    }

    public final boolean onChangeContentBinding(int fieldId) {
        // Only change id 0 counts and sets bit 1; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                // OR-ing keeps bit 2 set, so a pending full rebind is not lost when a field change
                // arrives.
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
        // The include's pending state counts too, so this binding is pending until the include has
        // rebound.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full rebind. The include is invalidated with it so its views refresh
            // too.
            this.mDirtyFlags = 2;
        }
        // Called after the lock is released, so this binding's monitor is not held while the
        // include does its own invalidation.
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the include runs, so a change that arrives during its
            // execution sets a bit again and stays pending.
            this.mDirtyFlags = 0;
        }
        // Only the include's bindings run; this binding's own views have nothing bound.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }
}
