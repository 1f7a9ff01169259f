/*
 * Binds a Language to a detail view: its image goes into an ImageView, its title into a TextView,
 * and its admin flag decides whether a LinearLayout is shown. Three click sources, the root frame,
 * OK and Cancel, each forward the clicked view and the current Language to one item listener,
 * which must tell them apart by the view. Setters and observed changes set dirty bits and request
 * a rebind, and executeBindings consumes those bits to decide which views to update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.ImageBindingAdapter;
import app.ui.listener.OnItemClickListener;
import app.ui.listeners.ClickListener;
import com.ks.loveimage.R;
import com.ks.wallz.data.data.Language;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LanguageDetailBinding extends LanguageDetailBaseBinding implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View.OnClickListener okClickListener;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener rootClickListener;
    /**
     * Bits: 1 means the language was replaced or its field 0 changed, 2 the listener was replaced,
     * and 4 a full rebind. It is accessed only under synchronized (this).
     */
    public long mDirtyFlags;
    public final ImageView mboundView1;
    public final LinearLayout mboundView3;
    public final TextView mboundView2;
    public final FrameLayout pvRoot;

    public LanguageDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private LanguageDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (AppCompatButton) bindings[5], (AppCompatButton) bindings[4]);
        this.mDirtyFlags = -1L;
        this.btnCancel.setTag(null);
        this.btnOk.setTag(null);
        this.pvRoot = (FrameLayout) bindings[0];
        this.pvRoot.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source ids 3, 1 and 2 belong to Cancel, the root frame and OK; onItemClick switches on
        // them, and any other id does nothing.
        this.cancelClickListener = new ClickListener(this, 3);
        this.rootClickListener = new ClickListener(this, 1);
        this.okClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (11 == variableId) {
            setListener((OnItemClickListener) variable);
        } else if (2 != variableId) {
            return false;
        } else {
            setLanguage((Language) variable);
        }
        return true;
    }

    /**
     * Only field id 0 of the observed Language sets bit 1; any other field change returns false
     * and causes no rebind.
     */
    public final boolean onChangeLanguage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending bits, but bit 4 falls inside every mask in
            // executeBindings, so the next pass still re-reads the language and attaches all three
            // listeners.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public void setListener(OnItemClickListener listener) {
        this.mItem = listener;
        synchronized (this) {
            // Bit 2 selects no view update; onItemClick reads the listener field when the click
            // happens.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setLanguage(Language language) {
        // Observes the Language in slot 0 so its changes arrive at onFieldChange with localFieldId == 0.
        updateRegistration(0, language);
        this.mLanguage = language;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLanguage(fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String image;
        boolean isAdmin;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Language language = this.mLanguage;
        String title = null;
        // Mask 5 means the language changed or a full rebind is pending. When neither holds, or
        // the language is null, title and image stay null and isAdmin stays false. For example,
        // after setLanguage(null) dirtyFlags is 1, so the image loader gets null, the text is
        // cleared and false goes to setVisible for the container.
        if ((dirtyFlags & 5) == 0 || language == null) {
            image = null;
            isAdmin = false;
        } else {
            title = language.getTitle();
            image = language.getImage();
            isAdmin = language.isAdmin();
        }
        // Listeners are attached only on a full rebind, and the same three objects stay in place
        // afterwards.
        if ((4 & dirtyFlags) != 0) {
            this.btnCancel.setOnClickListener(this.cancelClickListener);
            this.btnOk.setOnClickListener(this.okClickListener);
            this.pvRoot.setOnClickListener(this.rootClickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            ImageBindingAdapter.loadImage(this.mboundView1, image, null, null, null);
            TextViewBindingAdapter.setText(this.mboundView2, title);
            ImageBindingAdapter.setVisible(this.mboundView3, isAdmin);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasListener = false;
        OnItemClickListener listener;
        // All three cases do the same thing: they forward to the listener if one is set, passing a
        // language that may be null.
        switch (sourceId) {
            case 1:
                listener = this.mItem;
                Language language = this.mLanguage;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onItemClicked(view, language);
                    return;
                }
                return;
            case 2:
                listener = this.mItem;
                Language language2 = this.mLanguage;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onItemClicked(view, language2);
                    return;
                }
                return;
            case 3:
                listener = this.mItem;
                Language language3 = this.mLanguage;
                if (listener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    listener.onItemClicked(view, language3);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
