/*
 * Binds one Category to a card with an image, a title and a container holding three buttons, and
 * sends clicks on the card and on each button to a single OnItemClickListener. Setters store the
 * variable, mark dirty bits and request a rebind; executeBindings takes the bits and updates only
 * the views they cover. The image is hidden when the category has no image, and the button
 * container is shown only when the category reports isAdmin. The category is registered as local
 * field 0, so its change notices set bits through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.adapter.ImageBindingAdapter;

import app.ui.listeners.ClickListener;
import app.ui.listener.OnItemClickListener;

import com.ks.wallz.data.data.Category;

public class CategoryItemBinding extends CategoryActionsBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    // bit 0x1: category, 0x2: click handler, 0x4: category field 1, 0x8: full rebind
    public long mDirtyFlags = -1L;
    // views
    public final CardView card;
    public final AppCompatImageView image;
    public final TextView title;
    public final LinearLayout adminContainer;
    // listeners
    public final View.OnClickListener middleButtonListener;
    public final View.OnClickListener rightButtonListener;
    public final View.OnClickListener leftButtonListener;
    public final View.OnClickListener cardListener;

    static {
        includes = null;
        viewsWithIds = null;
    }

    public CategoryItemBinding(DataBindingComponent bindingComponent, View view) {
        // Seven views are mapped: card 0, image 1, title 2, button container 3, then the right,
        // left and middle buttons at 4, 5 and 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons reach the superclass out of index order, left from 5, middle from 6 and
        // right from 4; changing these indices would put a listener on a different button.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[5]
                , (AppCompatButton) bindings[6]
                , (AppCompatButton) bindings[4]
                );
        // The superclass stores the buttons, so their tags can only be cleared once super has
        // returned.
        this.leftButton.setTag(null);
        this.middleButton.setTag(null);
        this.rightButton.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.image = (AppCompatImageView) bindings[1];
        this.image.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.adminContainer = (LinearLayout) bindings[3];
        this.adminContainer.setTag(null);

        // Tagging the root with this binding lets a lookup from the view return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source ids are card 1, right 2, left 3 and middle 4. onItemClick sends all four to the same
        // handler, so only the clicked View tells them apart.
        middleButtonListener = new ClickListener(this, 4);
        rightButtonListener = new ClickListener(this, 2);
        leftButtonListener = new ClickListener(this, 3);
        cardListener = new ClickListener(this, 1);
        // Sets the full-rebind bit, so the first pass attaches all four listeners and binds image,
        // title and container even when no category is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits; both masks in executeBindings include
                // 0x8, so no view is skipped.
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
        // Same id mapping as the setters; any other id returns false, so the caller knows it was
        // not taken.
        if (2 == variableId) {
            setCategory((Category) variable);
        }
        else if (11 == variableId) {
            setClickHandler((OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(Category category) {
        // Observation moves to the new category first, so notices from a replaced category no
        // longer mark this binding dirty.
        updateRegistration(0, category);
        this.category = category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setClickHandler(OnItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // No expression in executeBindings() reads the click handler. onItemClick reads it at click time, so
            // this bit alone rebinds nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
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
        // A whole-object notice (fieldId 0) acts like setting a new category; field 1 sets 0x4,
        // which only the image mask 0xd includes, so title and container stay as they are.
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
            // Bits are copied and cleared under the lock, so bits set while binding start another
            // pass rather than vanish.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Category category = this.category;
        boolean imageVisible = false;
        boolean categoryIsAdmin = false;
        String categoryImage = null;
        String categoryTitle = null;

        // Example: after setCategory only 0x1 is pending; 0x1 & 0xd and 0x1 & 0x9 are both
        // nonzero, so image, image visibility, title and container all update.
        if ((dirtyFlags & 0xdL) != 0) {


                if (category != null) {
                    categoryImage = category.getImage();
                }

                // the image is shown only when the category has one
                imageVisible = categoryImage != null;
        }
        if ((dirtyFlags & 0x9L) != 0) {



                // A null category leaves the title null and categoryIsAdmin false, which hides the
                // button container.
                if (category != null) {
                    categoryTitle = category.getTitle();
                    categoryIsAdmin = category.isAdmin();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The four listener objects never change after construction, so they are attached only
            // on a full rebind.
            this.leftButton.setOnClickListener(leftButtonListener);
            this.middleButton.setOnClickListener(middleButtonListener);
            this.rightButton.setOnClickListener(rightButtonListener);
            this.card.setOnClickListener(cardListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Visibility is set before loading; with a null image the view is hidden and loadImage
            // still receives null.
            ImageBindingAdapter.setVisible(this.image, imageVisible);
            // Unlike the card item binding, no Glide priority is passed here.
            ImageBindingAdapter.loadImage(this.image, categoryImage, null, null, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.title, categoryTitle);
            ImageBindingAdapter.setVisible(this.adminContainer, categoryIsAdmin);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // A sourceId outside 1 to 4 matches no case, and the click is ignored.
        switch(sourceId) {

            case 1: {
                OnItemClickListener handler = this.clickHandler;
                Category clicked = this.category;

                // Without a handler the click is dropped; the category passed on may be null.
                if ((handler != null)) {
                    handler.onItemClicked(view, clicked);
                }
                break;
            }
            case 4: {
                OnItemClickListener handler = this.clickHandler;
                Category clicked = this.category;

                if ((handler != null)) {
                    handler.onItemClicked(view, clicked);
                }
                break;
            }
            case 2: {
                OnItemClickListener handler = this.clickHandler;
                Category clicked = this.category;

                if ((handler != null)) {
                    handler.onItemClicked(view, clicked);
                }
                break;
            }
            case 3: {
                OnItemClickListener handler = this.clickHandler;
                Category clicked = this.category;

                if ((handler != null)) {
                    handler.onItemClicked(view, clicked);
                }
                break;
            }
        }
    }
}
