/*
 * Concrete binding for a linear layout that wraps an included default recycler layout, stored by
 * the base as content. There are no variables. Dirty state is the full-refresh bit from
 * invalidateAll plus a change bit set when content reports field id 0. executeBindings clears both
 * and runs content's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ks.loveimage.R;

public class RecyclerIncludeBinding extends AbstractContentBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(2);
        // The root container in slot 0 holds one include, whose binding fills slot 1 and is handed
        // to the base as content.
        sIncludes.setIncludes(0, new String[]{"layout_recycler_view_default"}, new int[]{1}, new int[]{R.layout.layout_recycler_view_default});
        sViewsWithIds = null;
    }

    // Bits of the bindings that still have to be executed
    public long dirtyFlags = -1;

    public final LinearLayout container;

    public RecyclerIncludeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field, 0, observes the content binding.
        super(bindingComponent, root, 1,
                (AbstractRecyclerViewBinding) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in content counts too, so this binding reports pending until the nested one
        // has bound.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Content is invalidated along with this binding, so both redo all their bindings.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                AbstractRecyclerViewBinding contentValue = (AbstractRecyclerViewBinding) object;
                return onLayoutChanged(fieldId);
            }
        }
        return false;
    }

    public final boolean onLayoutChanged(int fieldId) {
        // Field id 0 from content sets bit 0x1 and returns true; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // No views here take expressions, so executing only clears the bits and runs content.
        ViewDataBinding.executeBindingsOn(content);
    }

}
