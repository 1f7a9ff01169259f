/*
 * Binds the empty-state layout, which has no variables or observed fields. The constructor maps
 * the root and six child views into the base binding, and executeBindings only clears the dirty
 * flag, since no values flow into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ks.loveimage.R;

public class EmptyStateBinding extends EmptyStateBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is the root, so seven
     * slots are filled.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.pbNothing, 1);
        VIEW_IDS.put(R.id.flParentNothing, 2);
        VIEW_IDS.put(R.id.tvTitleNothing, 3);
        VIEW_IDS.put(R.id.ivNothing, 4);
        VIEW_IDS.put(R.id.tvMsgNothing, 5);
        VIEW_IDS.put(R.id.btnNothing, 6);
    }

    public long mDirtyFlags = -1L;

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match VIEW_IDS; the 0 before the views means no observed local fields.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[6]
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[0]
                , (ProgressBar) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                );
        this.container.setTag(null);
        // Storing the binding on the root lets it be found from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound; clearing the flag is what makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // requestRebind schedules executeBindings, which then clears this bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
