/*
 * Binds an edit screen to one Category in both directions. setCategory registers the category for
 * change events and stores it. executeBindings copies its image and title into the edit texts and
 * loads the image, while two inverse listeners copy edited text back into the category. A long of
 * dirty bits, changed only while synchronized on this binding, decides what a rebind touches: 0x1
 * for a new category or a field 0 change, 0x2 for a field 1 change, and 0x4 for the full rebind
 * that invalidateAll requests. The included toolbar binding is invalidated and executed along with
 * this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.adapter.ImageBindingAdapter;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.Category;

public class CategoryEditBinding extends CategoryBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);

  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slot 0, the root, includes the toolbar layout, whose binding lands in slot 4, and btnPost
    // lands in slot 5; these indices must match the casts in the private constructor and the slot
    // count of 6 given to mapBindings.
    includes.setIncludes(0, new String[]{"layout_toolbar_default"}, new int[]{4},
        new int[]{R.layout.layout_toolbar_default});
    viewIds.put(R.id.btnPost, 5);
  }

  // views
  public final LinearLayout root;

  public final AbstractToolbarBinding layoutToolbar;

  public final AppCompatImageView imageView;

  public final AppCompatEditText imageEditText;

  public final AppCompatEditText titleEditText;

  // listeners that write edited text back into the category
  public InverseBindingListener imageListener;

  public InverseBindingListener titleListener;

  /**
   * Starts with every bit set; the invalidateAll call at the end of construction replaces it with
   * 0x4.
   */
  public long mDirtyFlags = -1L;

  public CategoryEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
  }

  private CategoryEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1,
        (AppCompatButton) bindings[5]);
    // The listener reads imageEditText and mCategory only when the text changes, so it can be
    // built before those fields are assigned; text typed while no category is set is not stored
    // anywhere.
    this.imageListener = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of category.image
        String imageEditTextGetText = TextViewBindingAdapter.getTextString(imageEditText);
        // category != null
        boolean categoryJavaLangObjectNull = false;
        // category
        Category category = mCategory;

        categoryJavaLangObjectNull = (category) != (null);
        if (categoryJavaLangObjectNull) {
          category.setImage(imageEditTextGetText);
        }
      }
    };
    this.titleListener = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of category.title
        String titleEditTextGetText = TextViewBindingAdapter.getTextString(titleEditText);
        // category != null
        boolean categoryJavaLangObjectNull = false;
        // category
        Category category = mCategory;

        categoryJavaLangObjectNull = (category) != (null);
        if (categoryJavaLangObjectNull) {
          category.setTitle(titleEditTextGetText);
        }
      }
    };
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.imageView = (AppCompatImageView) bindings[1];
    this.imageView.setTag(null);
    this.imageEditText = (AppCompatEditText) bindings[2];
    this.imageEditText.setTag(null);
    this.titleEditText = (AppCompatEditText) bindings[3];
    this.titleEditText.setTag(null);
    this.layoutToolbar = (AbstractToolbarBinding) bindings[4];
    ViewDataBinding toolbarBinding = this.layoutToolbar;
    if (toolbarBinding != null) {
      setContainedBinding(toolbarBinding);
    }
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  // Accepts a layout variable by its id; returns false for ids this layout does not know.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 2 is the same id that setCategory passes to notifyPropertyChanged.
    if (2 == variableId) {
      setCategory((Category) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  // Reacts to a change of an observed field of the category.
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        Category category = (Category) object;
        return onChangeCategory(fieldId);
    }
    return false;
  }

  /**
   * Field 0 sets bit 0x1, which refreshes every view; field 1 sets only 0x2, which refreshes just
   * the image views; any other field id marks nothing and returns false.
   */
  public final boolean onChangeCategory(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == 1) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  // Applies pending changes to the views.
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under one lock means bits set by a change that arrives during this pass
    // survive for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Category category = mCategory;
    String categoryTitle = null;
    String categoryImage = null;

    // Example: flags 0x2 pass the 0x7 test but fail 0x5, so only the image is read and the title
    // edit text is left as it is; flags 0x1 or 0x4 read both values.
    if ((dirtyFlags & 0x7L) != 0) {
      // category.title
      if ((dirtyFlags & 0x5L) != 0) {
        if (category != null) {
          categoryTitle = category.getTitle();
        }
      }
      // category.image
      if (category != null) {
        categoryImage = category.getImage();
      }
    }
    // Only a full rebind sets the toolbar summary and attaches the text watchers, so they are
    // attached once per invalidateAll rather than on every field change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.layoutToolbar.setSummary(this.getRoot().getResources().getString(R.string.edit_category));
      TextViewBindingAdapter.setTextWatcher(this.imageEditText, null, null, null, imageListener);
      TextViewBindingAdapter.setTextWatcher(this.titleEditText, null, null, null, titleListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ImageBindingAdapter.loadImage(this.imageView, categoryImage, null, null, null);
      TextViewBindingAdapter.setText(this.imageEditText, categoryImage);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleEditText, categoryTitle);
    }
    // The toolbar binding runs its own pending bindings on every pass, whatever this binding's
    // flags are.
    ViewDataBinding.executeBindingsOn(this.layoutToolbar);
  }

  // Whether any binding, including the toolbar's, is still pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  // Marks all bindings dirty and schedules a rebind.
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x4 still refreshes every view, because 0x4 passes both the 0x7 and 0x5 masks in
      // executeBindings.
      mDirtyFlags = 0x4L;
    }
    layoutToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public void setCategory(Category category) {
    // Registers the new category as local field 0, so its change events reach onFieldChange case
    // 0, before storing it and marking bit 0x1.
    updateRegistration(0, category);
    this.mCategory = category;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
}
