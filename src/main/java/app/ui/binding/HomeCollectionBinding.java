/*
 * Concrete binding for the home collection layout, which has no variables and no observed fields.
 * It maps the root, the view pager and the bottom navigation into slots. It keeps a single dirty
 * bit, 0x1, which invalidateAll sets and executeBindings clears, so a rebind only resets that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ks.loveimage.R;
import com.ks.wallz.defaultClasses.customViews.CustomViewPager;

public class HomeCollectionBinding extends HomeCollectionBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // The view pager goes to slot 1 and the bottom navigation to slot 2, matching the casts in the
    // private constructor and the slot count of 3, with the root in slot 0.
    viewIds.put(R.id.viewpager, 1);
    viewIds.put(R.id.bottom_navigation, 2);
  }

  // views
  public final LinearLayout root;

  /**
   * Every bit is set until the constructor's invalidateAll call assigns 0x1; hasPendingBindings
   * reports true until executeBindings runs.
   */
  public long mDirtyFlags = -1L;

  public HomeCollectionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
  }

  private HomeCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is registered for change events, which is why
    // onFieldChange returns false.
    super(bindingComponent, root, 0,
        (BottomNavigationView) bindings[2], (CustomViewPager) bindings[1]);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  // This layout has no variables; every id is accepted.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  // No fields are observed.
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
