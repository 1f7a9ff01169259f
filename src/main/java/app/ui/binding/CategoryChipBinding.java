/*
 * Binds one Category to a single button. setCategory and setListener store their values, set dirty
 * bits and request a rebind, and observed field changes of the category set bits through
 * onFieldChange. executeBindings snapshots and clears the bits, then sets the background, title
 * and click listener only for the bits present. Clicks go through a ClickListener that calls
 * onItemClick, which reads the current listener and category at that moment.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listeners.ClickListener;
import app.ui.listener.OnItemClickListener;

import com.ks.wallz.data.data.Category;

/**
 * Dirty bits: 0x1 means the category was replaced or its field 0 changed, 0x2 the listener was
 * replaced, 0x4 category field 12 changed, and 0x8 a full rebind.
 */
public class CategoryChipBinding extends CategoryChipBaseBinding implements ClickListener.ClickCallback {

  /**
   * There are no includes and no views found only by id; the single button is found by its tag in
   * slot 0.
   */
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = null;

  // views
  public final AppCompatButton button;

  public final View.OnClickListener clickListener;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8.
   */
  public long mDirtyFlags = -1L;

  public CategoryChipBinding(DataBindingComponent bindingComponent, View root) {
    // Maps a single slot, the button at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
  }

  private CategoryChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.button = (AppCompatButton) bindings[0];
    // Clears the tag that was used to find the button during mapping.
    this.button.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // One listener object is created here and reused. It is attached to the button only on a full
    // rebind (bit 0x8).
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  // Accepts a layout variable by its id; returns false for ids this layout does not know.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 11 is the listener and id 2 is the category; these must match the ids the
    // setters pass to notifyPropertyChanged.
    if (11 == variableId) {
      setListener((OnItemClickListener) variable);
    } else if (2 == variableId) {
      setCategory((Category) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(OnItemClickListener listener) {
    this.mListener = listener;
    synchronized (this) {
      // No view depends on bit 0x2, because onItemClick reads mListener at click time. A new listener
      // takes effect without a rebind.
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of this binding that variable 11 changed.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  public void setCategory(Category category) {
    // Registers the new category at local field 0, so its field changes arrive in onFieldChange
    // with localFieldId 0; passing null only drops the old registration.
    updateRegistration(0, category);
    this.mCategory = category;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  // Reacts to a change of an observed field of the category.
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the category, is ever registered, so every other id returns false and
    // causes no rebind.
    switch (localFieldId) {
      case 0:
        Category category = (Category) object;
        return onChangeCategory(fieldId);
    }
    return false;
  }

  public final boolean onChangeCategory(int fieldId) {
    // Field id 0 is sent when all properties change at once, so it marks the same bit as replacing
    // the category.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // Field 12 affects only the background; returning true asks for a rebind.
    if (fieldId == 12) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  // Applies pending changes to the views.
  @Override
  public void executeBindings() {
    // The bits are copied and cleared together under the lock, so a change that arrives during
    // this pass sets fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so the title and the background come from the same category object.
    Category category = mCategory;
    Drawable categoryRowBackground = null;
    String buttonTitle = null;

    // 0xd is 0x1|0x4|0x8, so the background follows category replacement, field 12 changes and
    // full rebinds. The title (0x9) skips field 12 changes.
    if ((dirtyFlags & 0xdL) != 0) {
      // category.title
      if ((dirtyFlags & 0x9L) != 0) {
        // With a null category, the button gets a null background and a null title.
        if (category != null) {
          buttonTitle = category.getTitle();
        }
      }
      // category.rowBackground
      if (category != null) {
        categoryRowBackground = category.getRowBackground();
      }
    }
    // Example: after a field 12 change dirtyFlags is 0x4. 0x4 & 0xd is nonzero, so the background
    // is reset, but 0x4 & 0x9 is zero, so the title is left as it is.
    if ((dirtyFlags & 0xdL) != 0) {
      this.button.setBackground(categoryRowBackground);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Set only when bit 0x8 is present, which invalidateAll sets; later category or listener
      // changes reuse the listener already attached.
      this.button.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.button, buttonTitle);
    }
  }

  // Whether any binding is still pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings, and again after any setter call or
      // observed change.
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
      // This assigns rather than ORs, so earlier bits are discarded and only the full-rebind bit
      // remains.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  // Forwards a click on the button to the listener together with the category.
  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    // listener
    OnItemClickListener listener = mListener;
    // category
    Category category = mCategory;
    // listener != null
    boolean listenerJavaLangObjectNull = false;

    // The category is passed even when it is null. A click with no listener set is ignored.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {
      listener.onItemClicked(callbackArg_1, category);
    }
  }
}
