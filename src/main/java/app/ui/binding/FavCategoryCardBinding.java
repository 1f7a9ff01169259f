/*
 * setCategory and setItemHandler store their values, set dirty bits and request a rebind, and
 * observed changes of the category's fields set further bits through onFieldChange.
 * executeBindings takes and clears the bits under the lock, reads only the category properties
 * whose bits are present, then updates the matching views. The full-rebind bit updates every view
 * and attaches the click listener. A card click reaches onItemClick through ClickListener, which
 * passes on the handler and category current at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ks.wallz.data.data.Category;

import app.ui.adapter.ImageBindingAdapter;
import app.ui.listener.OnItemClickListener;
import app.ui.listeners.ClickListener;

/**
 * Binds one Category card: the title, the image and its visibility, the selected icon, and a card
 * click passed to the item handler.
 */
public class FavCategoryCardBinding extends FavCategoryCardBaseBinding implements ClickListener.ClickCallback {

    /**
     * There are no includes and no views found only by id; all four views are found by tag.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray SPARSE_IDS = null;

    /**
     * Bits: 0x1 category replaced, 0x2 item handler, 0x4 category field 1, 0x8 category field 15,
     * 0x10 full rebind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the root view; a click on it calls onItemClick.
     */
    public final CardView cardView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatImageView selectedIcon;
    /**
     * One instance is made in the constructor and reused; it is attached to the card only on a
     * full rebind.
     */
    public final View.OnClickListener cardListener;


    public FavCategoryCardBinding(DataBindingComponent component, View view) {
        // 4 tagged slots, with no includes and no id-only views.
        this(component, view, mapBindings(component, view, 4, INCLUDES, SPARSE_IDS));
    }

    private FavCategoryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the category at local id 0.
        super(bindingComponent, root, 1);
        // Slot order from mapBindings is 0 card, 1 image, 2 title, 3 selected icon, and each tag
        // is cleared after the view is read.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        this.selectedIcon = (AppCompatImageView) bindings[3];
        this.selectedIcon.setTag(null);
        // Registers this binding on the root view under the dataBinding id.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        cardListener = new ClickListener(this, 1);
        // Sets bit 0x10, so the first pass fills in every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the category and id 11 is the handler, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (2 == variableId) {
            setCategory((com.ks.wallz.data.data.Category) variable);
        } else if (11 == variableId) {
            setItemHandler((OnItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, and setCategory is what registers it.
        switch (localFieldId) {
            case 0:
                return onChangeCategory(fieldId);
        }
        return false;
    }

    /**
     * Field 1 sets 0x4, which only the image step reads. Field 15 sets 0x8, which only the
     * selected-icon step reads. A change to any other field is ignored.
     */
    public final boolean onChangeCategory(int fieldId) {
        // Field id 0 means all properties changed, so it is treated like a replaced category and
        // refreshes the title, image and icon.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and zeroed together, so a change that arrives during this pass
        // leaves fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryImage = null;
        // Read once, so every view in this pass uses the same category.
        com.ks.wallz.data.data.Category category = mCategory;
        java.lang.String categoryTitle = null;
        boolean categorySelectedBoolean = false;
        boolean categoryImageJavaLangStringNull = false;
        int categorySelectedBooleanViewVISIBLEViewINVISIBLE = 0;

        // 0x1d = 0x1 | 0x4 | 0x8 | 0x10. The handler bit 0x2 is left out because the handler is
        // read at click time.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x11 is 0x1 | 0x10: the title is read only when the category is replaced or on a
            // full rebind, never on a field 1 or field 15 change.
            if ((dirtyFlags & 0x11L) != 0) {

                if (category != null) {
                    // read category.title
                    categoryTitle = category.getTitle();
                }
            }
            // 0x15 adds field 1 (0x4) to those bits. With a null category or a null image,
            // categoryImage stays null and the visibility flag passed on is false.
            if ((dirtyFlags & 0x15L) != 0) {

                if (category != null) {
                    // read category.image
                    categoryImage = category.getImage();
                }

                    // read category.image != null
                    categoryImageJavaLangStringNull = (categoryImage) != (null);
            }
            // 0x19 adds field 15 (0x8). A null category leaves selected false, so the icon becomes
            // INVISIBLE.
            if ((dirtyFlags & 0x19L) != 0) {

                if (category != null) {
                    // read category.selected
                    categorySelectedBoolean = category.isSelected();
                }


                    // read category.selected ? View.VISIBLE : View.INVISIBLE
                    categorySelectedBooleanViewVISIBLEViewINVISIBLE = ((categorySelectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // The click listener is attached only on a full rebind. It reads mListener and
        // mCategory when clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.cardView.setOnClickListener(cardListener);
        }
        // Example: a field 1 change gives dirtyFlags 0x4. 0x4 & 0x15 is nonzero, so only the image
        // and its visibility update, while 0x4 & 0x11 and 0x4 & 0x19 are both zero.
        if ((dirtyFlags & 0x15L) != 0) {

            ImageBindingAdapter.setVisible(this.imageView, categoryImageJavaLangStringNull);
            // Runs after setVisible in the same pass, with the remaining three arguments null.
            ImageBindingAdapter.loadImage(this.imageView, categoryImage, null, null, null);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, categoryTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // INVISIBLE hides the icon but keeps its space in the layout, unlike GONE.
            this.selectedIcon.setVisibility(categorySelectedBooleanViewVISIBLEViewINVISIBLE);
        }
    }
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        OnItemClickListener itemHandler = mListener;
        // Both values are read at click time, so a handler set since the last pass is still used.
        com.ks.wallz.data.data.Category category = mCategory;
        // itemHandler != null
        boolean itemHandlerJavaLangObjectNull = false;

        itemHandlerJavaLangObjectNull = (itemHandler) != (null);
        // With no handler the click is dropped; a null category is still passed on.
        if (itemHandlerJavaLangObjectNull) {

            itemHandler.onItemClicked(callbackArg_0, category);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass runs, and again after any setter call or observed field
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x10 alone drives every step in executeBindings.
            mDirtyFlags = 0x10L;
        }
        // Requested outside the lock; the pass runs later, not inside this call.
        requestRebind();
    }

    public void setCategory(com.ks.wallz.data.data.Category category) {
        // The new category is registered at local id 0 before it is stored, so its field changes
        // reach onChangeCategory.
        updateRegistration(0, category);
        // Stored after registration; the title, image and icon update on the next pass through bit
        // 0x1.
        this.mCategory = category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 2 matches the category id that setVariable handles.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setItemHandler(OnItemClickListener itemHandler) {
        // The handler is not observed. Its bit triggers no view update, only a rebind pass.
        this.mListener = itemHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 11 matches the handler id that setVariable handles.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
