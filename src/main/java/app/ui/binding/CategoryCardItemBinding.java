/*
 * Binds one Category to a card holding an image and a title, and passes card clicks to an
 * OnItemClickListener. Setters store a variable, set its dirty bit and request a rebind;
 * executeBindings later takes the bits and updates only the views they cover. The category is
 * registered as local field 0, so its change notices arrive through onFieldChange and set bits as
 * well. A click goes through a ClickListener to onItemClick, which reads the handler and the
 * category held at that moment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.adapter.ImageBindingAdapter;

import com.bumptech.glide.Priority;

import app.ui.listeners.ClickListener;
import app.ui.listener.OnItemClickListener;

import com.ks.wallz.data.data.Category;

public class CategoryCardItemBinding extends CategoryCardBaseBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    // bit 0x1: category, 0x2: click handler, 0x4: category field 1, 0x8: full rebind
    public long mDirtyFlags = -1L;
    // views
    public final CardView card;
    public final ImageView image;
    public final AppCompatTextView title;
    // listeners
    public final View.OnClickListener cardListener;

    static {
        includes = null;
        viewsWithIds = null;
    }

    public CategoryCardItemBinding(DataBindingComponent bindingComponent, View view) {
        // The count 3 sizes the array of views that the private constructor reads back by index:
        // card 0, image 1, title 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private CategoryCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is reserved for the category that setCategory registers.
        super(bindingComponent, root, 1
                );
        this.card = (CardView) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.card.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (AppCompatTextView) bindings[2];
        this.title.setTag(null);

        // Tagging the root with this binding lets a lookup from the view return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 1 is the only one, so onItemClick ignores sourceId.
        cardListener = new ClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches the card listener and
        // fills image and title even before any category is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any pending bits; 0x8 alone still updates every
                // view because both masks in executeBindings include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids follow the setters: 11 is the click handler and 2 the category; any other id returns
        // false, so the caller knows it was not taken.
        if (11 == variableId) {
            setClickHandler((OnItemClickListener) variable);
        }
        else if (2 == variableId) {
            setCategory((Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(OnItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // No expression in executeBindings() uses the handler; onItemClick reads it at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setCategory(Category category) {
        // Moves observation from the previous category to the new one before storing it; passing
        // null only drops the old registration.
        updateRegistration(0, category);
        this.category = category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // the cast checks the type of the changed category
                Category changed = (Category) object;
                return onChangeCategory(fieldId);
        }
        return false;
    }

    public final boolean onChangeCategory(int fieldId) {
        // A notice with fieldId 0 covers the whole category and is treated like setting a new one;
        // field 1 sets 0x4, which only the image depends on.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change that arrives while views are
            // being bound sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Category category = this.category;
        String categoryImage = null;
        String categoryTitle = null;

        // 0xd is 0x1|0x4|0x8. A field-1 notice leaves only 0x4: 0x4 & 0xd is nonzero, so the image
        // reloads, while 0x4 & 0x9 is zero, so the title is left as it is.
        if ((dirtyFlags & 0xdL) != 0) {


                // With a null category the image and title stay null and are still passed on to
                // the adapters below.
                if (category != null) {
                    categoryImage = category.getImage();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {



                if (category != null) {
                    categoryTitle = category.getTitle();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object is fixed at construction, so it is attached only on a full
            // rebind.
            this.card.setOnClickListener(cardListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Loads with Glide Priority.HIGH; the two middle arguments are passed as null.
            ImageBindingAdapter.loadImage(this.image, categoryImage, null, null, Priority.HIGH);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.title, categoryTitle);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        OnItemClickListener handler = this.clickHandler;
        Category clicked = this.category;

        // A click before any handler is set is dropped; the category passed on may be null.
        if ((handler != null)) {
            handler.onItemClicked(view, clicked);
        }
    }
}
