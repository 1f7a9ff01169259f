/*
 * Concrete binding for a home ad card. It loads the ad's image, shows the action row only when
 * ad.isAdmin() is true, and routes clicks on the card and both buttons to the handler. The ad is
 * observed through local field 0, so its property changes set bits through onFieldChange and
 * onChangeAd, as setAd and invalidateAll also do. executeBindings copies and clears the bits, then
 * refreshes views by mask, while clicks reach onItemClick through ClickListener with a fixed
 * source id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.ImageBindingAdapter;
import app.ui.listener.OnItemClickListener;
import app.ui.listeners.ClickListener;
import com.bumptech.glide.Priority;
import com.ks.loveimage.R;
import com.ks.wallz.data.data.HomeAd;

public class HomeAdItemBinding extends HomeAdButtonsBinding implements ClickListener.ClickCallback {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final CardView card;
    public final ImageView image;
    public final LinearLayout actions;
    /**
     * Created once in the constructor and attached to the views only on a full refresh, bit 0x8.
     */
    public final View.OnClickListener acceptListener;
    public final View.OnClickListener cardListener;
    public final View.OnClickListener rejectListener;

    // Bits of the bindings that still have to be executed
    public long dirtyFlags = -1;

    public HomeAdItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the card, 1 the image, 2 the action row, 3 the negative button and 4
        // the positive button. The base receives slot 4 as positive and slot 3 as negative.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeAdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is used to observe the current ad.
        super(bindingComponent, root, 1,
                (AppCompatButton) bindings[4],
                (AppCompatButton) bindings[3]);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.actions = (LinearLayout) bindings[2];
        this.actions.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The numbers 3, 1 and 2 are the source ids that onItemClick receives for accept, card and
        // reject.
        acceptListener = new ClickListener(this, 3);
        cardListener = new ClickListener(this, 1);
        rejectListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 2 is the ad and id 11 is the handler; other ids return false.
        if (2 == variableId) {
            setAd((HomeAd) value);
        } else if (11 == variableId) {
            setHandler((OnItemClickListener) value);
        } else {
            return false;
        }
        return true;
    }

    public final boolean onChangeAd(int fieldId) {
        // Field id 0 from the ad marks bit 0x1, which covers both the image and the action row.
        // Field id 1 marks bit 0x4, which only the image mask 0xd covers. Other field ids return
        // false and change nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces pending bits with 0x8. 0x8 is in every mask in executeBindings,
            // so a full refresh rebinds all views and reattaches the three click listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public void setAd(HomeAd ad) {
        // updateRegistration moves observation from the previous ad to this one, so later property
        // changes on the new ad reach onFieldChange as local field 0.
        updateRegistration(0, ad);
        this.ad = ad;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setHandler(OnItemClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 0x2 is in no mask in executeBindings. The handler is read in onItemClick when a
            // click happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                HomeAd adValue = (HomeAd) object;
                return onChangeAd(fieldId);
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeAd ad = this.ad;
        String adImage = null;
        boolean adAdmin = false;
        // Example: with bits 0x4 only, mask 0xd matches, so the image is reloaded. Mask 0x9 does
        // not match, so isAdmin is not read and the action row keeps its current visibility.
        if ((dirtyFlags & 0xdL) != 0) {
            if (ad != null) {
                adImage = ad.getImage();
            }
            if ((dirtyFlags & 0x9L) != 0 && ad != null) {
                adAdmin = ad.isAdmin();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.positiveButton.setOnClickListener(acceptListener);
            this.negativeButton.setOnClickListener(rejectListener);
            this.card.setOnClickListener(cardListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null ad leaves adImage null, and the loader still runs with that null, the
            // placeholder drawable and low priority.
            ImageBindingAdapter.loadImage(image, adImage, ViewDataBinding.getDrawableFromResource(image, R.drawable.placeholder), null, Priority.LOW);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null ad leaves adAdmin false, which is what the action row gets.
            ImageBindingAdapter.setVisible(actions, adAdmin);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The handler and ad are read when the click happens, not at bind time, so a handler set
        // after binding still receives clicks.
        final OnItemClickListener handler = this.handler;
        final HomeAd ad = this.ad;
        // Without a handler the click is dropped.
        if (!(handler != null)) {
            return;
        }
        // All three source ids call onItemClicked with the clicked view and the ad, so the
        // receiver tells them apart only by the view.
        switch (sourceId) {
            case 1: {
                handler.onItemClicked(view, ad);
                break;
            }
            case 2: {
                handler.onItemClicked(view, ad);
                break;
            }
            case 3: {
                handler.onItemClicked(view, ad);
                break;
            }
        }
    }

}
