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

/**
 * Shows a Language's image, title and admin flag, and routes three clicks to the listener.
 */
public class LanguageDetailBinding extends LanguageItemBindingBase implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback9;
    public long mDirtyFlags;
    public final ImageView mboundView1;
    public final LinearLayout mboundView3;
    public final TextView mboundView4;
    public final FrameLayout pvRoot;

    public LanguageDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        // Slots: 0 root frame, 1 image, 2 title text, 3 admin container, 4 and 5 the two buttons.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private LanguageDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // One observed slot: slot 0 holds the Language registered in setLanguage.
        super(dataBindingComponent, view, 1, (AppCompatButton) objArr[5], (AppCompatButton) objArr[4]);
        // All bits stay set until invalidateAll narrows them to the full-rebind bit 4.
        this.mDirtyFlags = -1L;
        this.btnCancel.setTag(null);
        this.btnOk.setTag(null);
        this.pvRoot = (FrameLayout) objArr[0];
        this.pvRoot.setTag(null);
        this.mboundView1 = (ImageView) objArr[1];
        this.mboundView1.setTag(null);
        // This view comes from slot 2, not 4; the field name does not follow the slot.
        this.mboundView4 = (TextView) objArr[2];
        this.mboundView4.setTag(null);
        this.mboundView3 = (LinearLayout) objArr[3];
        this.mboundView3.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Callback ids match the views in executeBindings: 3 for cancel, 1 for the root, 2 for ok.
        this.mCallback8 = new ClickListener(this, 3);
        this.mCallback9 = new ClickListener(this, 1);
        this.mCallback10 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 11 is the listener and id 2 the language; any other id returns false.
        if (11 == i) {
            setListener((OnItemClickListener) obj);
        } else if (2 != i) {
            return false;
        } else {
            setLanguage((Language) obj);
        }
        return true;
    }

    public final boolean onDirtyFlagChanged(int i) {
        // Only change id 0 on the Language counts, marked like a new Language with bit 1.
        if (i == 0) {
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
            // Bit 4 is the full rebind; it is the only bit that attaches the click listeners.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public void setListener(OnItemClickListener onItemClickListener) {
        this.mItem = onItemClickListener;
        synchronized (this) {
            // Bit 2 is tested by no mask in executeBindings; the listener is read only when a
            // click happens.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setLanguage(Language language) {
        // Observes the Language in slot 0 so its changes arrive at onFieldChange with i == 0.
        updateRegistration(0, language);
        this.mLanguage = language;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onDirtyFlagChanged(i2);
    }

    @Override
    public void executeBindings() {
        View.OnClickListener onClickListener;
        View.OnClickListener onClickListener2;
        long j;
        String str;
        boolean z;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Language language = this.mLanguage;
        String str2 = null;
        // Mask 5 is bits 1 and 4. With a null language the image and title are cleared and the
        // admin container is hidden.
        if ((j & 5) == 0 || language == null) {
            str = null;
            z = false;
        } else {
            str2 = language.getTitle();
            String image = language.getImage();
            z = language.isAdmin();
            str = image;
        }
        // Listeners are attached only on a full rebind. They read listener and language at click
        // time, so later setters need no reattach.
        if ((4 & j) != 0) {
            onClickListener = this.mCallback9;
            onClickListener2 = this.mCallback10;
            this.btnCancel.setOnClickListener(this.mCallback8);
            this.btnOk.setOnClickListener(onClickListener2);
            this.pvRoot.setOnClickListener(onClickListener);
        }
        // Example: setLanguage sets bit 1, so 1 & 5 updates these views while 1 & 4 leaves the
        // listeners alone.
        if ((j & 5) != 0) {
            ImageBindingAdapter.loadImage(this.mboundView1, str, null, null, null);
            TextViewBindingAdapter.setText(this.mboundView4, str2);
            ImageBindingAdapter.setVisible(this.mboundView3, z);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        // Each case reads the current listener and language; a null listener makes the click do
        // nothing, and the language may be null.
        boolean z = false;
        OnItemClickListener onItemClickListener;
        switch (i) {
            case 1:
                onItemClickListener = this.mItem;
                Language language = this.mLanguage;
                if (onItemClickListener != null) {
                    z = true;
                }
                if (z) {
                    onItemClickListener.onItemClicked(view, language);
                    return;
                }
                return;
            case 2:
                onItemClickListener = this.mItem;
                Language language2 = this.mLanguage;
                if (onItemClickListener != null) {
                    z = true;
                }
                if (z) {
                    onItemClickListener.onItemClicked(view, language2);
                    return;
                }
                return;
            case 3:
                onItemClickListener = this.mItem;
                Language language3 = this.mLanguage;
                if (onItemClickListener != null) {
                    z = true;
                }
                if (z) {
                    onItemClickListener.onItemClicked(view, language3);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
