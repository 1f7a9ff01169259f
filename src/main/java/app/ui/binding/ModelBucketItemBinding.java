package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ui.listener.OnItemClickListener;
import app.ui.listener.OnItemToggleListener;

import com.ks.wallz.defaultClasses.beansDefault.ModelBucket;

/**
 * Dirty bits: 0x1 means bucket field 0 changed, and 0x8 a full rebind. Applying changes writes
 * nothing to the views; it only clears these flags.
 */
public class ModelBucketItemBinding extends ModelBucketBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = null;

  /**
   * Every bit starts set until the constructor's invalidateAll() call replaces the value with 0x8.
   */
  public long mDirtyFlags = -1L;

  public final LinearLayout root;

  public ModelBucketItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
  }

  private ModelBucketItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // Ids 11, 2 and 8 are accepted, and all other ids return false. A value of the wrong type
    // throws ClassCastException from the cast.
    if (11 == variableId) {
      OnItemClickListener listener = (OnItemClickListener) variable;
    } else if (2 == variableId) {
      ModelBucket modelBucket = (ModelBucket) variable;
    } else if (8 == variableId) {
      OnItemToggleListener toggleListener = (OnItemToggleListener) variable;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  // Reacts to a change of an observed field of the bucket.
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        ModelBucket modelBucket = (ModelBucket) object;
        return onChangeModelBucket(fieldId);
    }
    return false;
  }

  public final boolean onChangeModelBucket(int fieldId) {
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
      // This assigns rather than ORs, so earlier bits are discarded.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }
}
