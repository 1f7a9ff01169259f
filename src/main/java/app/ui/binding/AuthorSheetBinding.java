/*
 * Binds the author sheet layout without any data. The public constructor maps the root and 13
 * views with ids into a 14-slot array. The private constructor hands those views to the base
 * class, tags the root with this binding and schedules a first pass. After that the dirty flags
 * are the only state: invalidateAll sets them, hasPendingBindings reads them and executeBindings
 * clears them, each under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ks.loveimage.R;
import com.ks.wallz.CircleImageView;

/**
 * Has no variables and no observed objects; the binding only maps views and tracks pending state.
 */
public class AuthorSheetBinding extends AuthorSheetBaseBinding {
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 13; slot 0 is the root layout, which has no id entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers are indices into the array mapBindings returns, and the private
        // constructor reads the same indices, so changing one means changing the other.
        sViewsWithIds.put(R.id.ivDownload, 1);
        sViewsWithIds.put(R.id.ivSet, 2);
        sViewsWithIds.put(R.id.ivShare, 3);
        sViewsWithIds.put(R.id.imgProfile, 4);
        sViewsWithIds.put(R.id.tvUser, 5);
        sViewsWithIds.put(R.id.ivArrow, 6);
        sViewsWithIds.put(R.id.btnLike, 7);
        sViewsWithIds.put(R.id.detail_progress, 8);
        sViewsWithIds.put(R.id.tvLocation, 9);
        sViewsWithIds.put(R.id.tvDate, 10);
        sViewsWithIds.put(R.id.tvLikes, 11);
        sViewsWithIds.put(R.id.tvDownloads, 12);
        sViewsWithIds.put(R.id.tvColor, 13);
    }

    /**
     * Read and written only under synchronized(this); any nonzero value means a pass is still
     * pending.
     */
    public long mDirtyFlags;

    public AuthorSheetBinding(DataBindingComponent dataBindingComponent, View view) {
        // 14 slots: the root plus the 13 views with ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private AuthorSheetBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; btnLike at slot 7 comes
        // first. Each cast must match the view type at its slot.
        super(dataBindingComponent, view, 0, (ImageButton) bindings[7], (LinearLayout) bindings[0], (ProgressBar) bindings[8], (CircleImageView) bindings[4], (AppCompatImageView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[5]);
        // All bits stay set until invalidateAll narrows them to bit 1.
        this.mDirtyFlags = -1L;
        // Clears the tag that was used to find the root layout during mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the binding can later
        // be looked up from the view.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled even though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Example: right after construction mDirtyFlags is 1, so this returns true until
        // executeBindings sets it to 0.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks the binding pending; executeBindings binds nothing and just clears
            // it.
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // inside this call.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views are updated, so clearing the flags is the whole pass.
            this.mDirtyFlags = 0;
        }
    }
}
