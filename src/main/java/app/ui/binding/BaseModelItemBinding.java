package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ks.wallz.defaultClasses.beansDefault.BaseModel;

/**
 * Binding for a layout with one root view and one observed slot. Applying changes writes nothing
 * to the views; it only clears the dirty flags.
 */
public class BaseModelItemBinding extends BaseLayoutBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = null;

  /**
   * Every bit starts set. The constructor's invalidateAll() call then replaces this value with 0x2.
   */
  public long mDirtyFlags = -1L;

  public final LinearLayout root;

  public BaseModelItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
  }

  private BaseModelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  // Accepts a layout variable by its id; returns false for ids this layout does not know.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 14 is accepted. A value that is not a BaseModel throws ClassCastException from the
    // cast.
    if (14 == variableId) {
      BaseModel model = (BaseModel) variable;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  // Reacts to a change of an observed field of the model.
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        BaseModel model = (BaseModel) object;
        return onChangeModel(fieldId);
    }
    return false;
  }

  public final boolean onChangeModel(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  // Applies pending changes to the views.
  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  // Whether any binding is still pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Marks all bindings dirty and schedules a rebind.
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so any bits set earlier are discarded.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
