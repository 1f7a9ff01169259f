/*
 * Binds an edit screen to one HomeAd in both directions, covering its image, ad URL and priority.
 * setAd registers the ad for change events and marks it dirty. executeBindings fills the three
 * edit texts and loads the image, and three inverse listeners write edited text back into the ad.
 * Dirty bits, changed only while synchronized on this binding, choose the work: 0x1 for a new ad
 * or a field 0 change, 0x2 for a field 1 change, and 0x4 for the full rebind that invalidateAll
 * requests. The included toolbar binding is invalidated and executed along with this one.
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
import com.ks.wallz.data.data.HomeAd;

public class HomeAdEditBinding extends HomeAdBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);

  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slot 0 includes the toolbar layout, whose binding goes to slot 5, and btnPost goes to slot
    // 6; mapBindings is told there are 7 slots, which the constructor's casts for slots 0 to 6
    // rely on.
    includes.setIncludes(0, new String[]{"layout_toolbar_default"}, new int[]{5},
        new int[]{R.layout.layout_toolbar_default});
    viewIds.put(R.id.btnPost, 6);
  }

  // views
  public final LinearLayout root;

  public final AbstractToolbarBinding layoutToolbar;

  public final AppCompatImageView imageView;

  public final AppCompatEditText imageEditText;

  public final AppCompatEditText adUrlEditText;

  public final AppCompatEditText priorityEditText;

  // listeners that write edited text back into the ad
  public InverseBindingListener imageListener;

  public InverseBindingListener adUrlListener;

  public InverseBindingListener priorityListener;

  /**
   * Every bit stays set until the constructor's invalidateAll call assigns 0x4.
   */
  public long mDirtyFlags = -1L;

  public HomeAdEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
  }

  private HomeAdEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1,
        (AppCompatButton) bindings[6]);
    // Each listener reads its edit text and mAd only when the text changes, so the listeners can
    // be created before the views are assigned; text typed while mAd is null is not stored.
    this.imageListener = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of ad.image
        String imageEditTextGetText = TextViewBindingAdapter.getTextString(imageEditText);
        // ad != null
        boolean adJavaLangObjectNull = false;
        // ad
        HomeAd ad = mAd;

        adJavaLangObjectNull = (ad) != (null);
        if (adJavaLangObjectNull) {
          ad.setImage(imageEditTextGetText);
        }
      }
    };
    this.adUrlListener = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of ad.adUrl
        String adUrlEditTextGetText = TextViewBindingAdapter.getTextString(adUrlEditText);
        // ad != null
        boolean adJavaLangObjectNull = false;
        // ad
        HomeAd ad = mAd;

        adJavaLangObjectNull = (ad) != (null);
        if (adJavaLangObjectNull) {
          ad.setAdUrl(adUrlEditTextGetText);
        }
      }
    };
    this.priorityListener = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of ad.priority
        String priorityEditTextGetText = TextViewBindingAdapter.getTextString(priorityEditText);
        // ad != null
        boolean adJavaLangObjectNull = false;
        // ad
        HomeAd ad = mAd;

        adJavaLangObjectNull = (ad) != (null);
        if (adJavaLangObjectNull) {
          // the current priority stays when the text is not a number
          int priorityInt = ad.getPriority();

          try {
            // For the text "12" this gives 12; for "", "-" or "3.5" parseInt throws and
            // priorityInt keeps the ad's current value.
            priorityInt = Integer.parseInt(priorityEditTextGetText);
          } catch (NumberFormatException e) {
          }

          ad.setPriority(priorityInt);
        }
      }
    };
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.imageView = (AppCompatImageView) bindings[1];
    this.imageView.setTag(null);
    this.imageEditText = (AppCompatEditText) bindings[2];
    this.imageEditText.setTag(null);
    this.adUrlEditText = (AppCompatEditText) bindings[3];
    this.adUrlEditText.setTag(null);
    this.priorityEditText = (AppCompatEditText) bindings[4];
    this.priorityEditText.setTag(null);
    this.layoutToolbar = (AbstractToolbarBinding) bindings[5];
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
    if (2 == variableId) {
      setAd((HomeAd) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  // Reacts to a change of an observed field of the ad.
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        HomeAd ad = (HomeAd) object;
        return onChangeAd(fieldId);
    }
    return false;
  }

  /**
   * Bit 0x1 refreshes every view; bit 0x2 reaches only the image views, since the URL and priority
   * updates need 0x1 or 0x4.
   */
  public final boolean onChangeAd(int fieldId) {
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
    // Reading and clearing under one lock means bits set by a later change survive for the next
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeAd ad = mAd;
    String adAdUrl = null;
    // This stays 0 when ad is null, so the priority field then shows "0" while the URL and image
    // fields receive null.
    int adPriority = 0;
    String adPriorityText = null;
    String adImage = null;

    if ((dirtyFlags & 0x7L) != 0) {
      // Example: flags 0x2 skip this block, so the URL and priority text stay unchanged while the
      // image still refreshes.
      if ((dirtyFlags & 0x5L) != 0) {
        // ad.adUrl and ad.priority
        if (ad != null) {
          adAdUrl = ad.getAdUrl();
          adPriority = ad.getPriority();
        }
        // String.valueOf(ad.priority)
        adPriorityText = String.valueOf(adPriority);
      }
      // ad.image
      if (ad != null) {
        adImage = ad.getImage();
      }
    }
    // Text listeners are attached only on a full rebind, which the constructor's invalidateAll() call
    // requests.
    if ((dirtyFlags & 0x4L) != 0) {
      this.layoutToolbar.setSummary(this.getRoot().getResources().getString(R.string.edit_category));
      TextViewBindingAdapter.setTextWatcher(this.imageEditText, null, null, null, imageListener);
      TextViewBindingAdapter.setTextWatcher(this.adUrlEditText, null, null, null, adUrlListener);
      TextViewBindingAdapter.setTextWatcher(this.priorityEditText, null, null, null, priorityListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Any of the three bits reloads the image and copies its value into the image edit text.
      ImageBindingAdapter.loadImage(this.imageView, adImage, null, null, null);
      TextViewBindingAdapter.setText(this.imageEditText, adImage);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.adUrlEditText, adAdUrl);
      TextViewBindingAdapter.setText(this.priorityEditText, adPriorityText);
    }
    // The toolbar binding runs its own pending bindings on every pass.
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
      // This assigns rather than ORs, so earlier bits are discarded. The toolbar is marked before
      // this binding's own requestRebind() call.
      mDirtyFlags = 0x4L;
    }
    layoutToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public void setAd(HomeAd ad) {
    // Registers the ad as local field 0 so its change events reach onFieldChange case 0; id 2 is
    // the same id that setVariable accepts.
    updateRegistration(0, ad);
    this.mAd = ad;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
}
