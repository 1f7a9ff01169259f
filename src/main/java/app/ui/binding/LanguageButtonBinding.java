package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.OnItemClickListener;
import app.ui.listeners.ClickListener;
import com.ks.loveimage.R;
import com.ks.wallz.data.data.Language;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a Language's title and row background to a single button and forwards its click.
 */
public class LanguageButtonBinding extends LanguageBaseBinding implements ClickListener.ClickCallback {
    public static final SparseIntArray sViewsWithIds = null;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public final AppCompatButton button;
    public final View.OnClickListener mCallback7;
    public long mDirtyFlags;

    public LanguageButtonBinding(DataBindingComponent dataBindingComponent, View view) {
        // One slot: the button is also the root view.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private LanguageButtonBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1);
        // All bits stay set until invalidateAll narrows them to the full-rebind bit 8.
        this.mDirtyFlags = -1L;
        this.button = (AppCompatButton) objArr[0];
        this.button.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback7 = new ClickListener(this, 1);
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

    /**
     * Change id 0 on the Language sets bit 1 and id 12 sets bit 4; other ids return false.
     */
    public final boolean onDirtyFlagChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i != 12) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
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
            // Bit 8 is the full rebind; every mask in executeBindings includes it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public void setListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        synchronized (this) {
            // Bit 2 is tested by no mask; the listener is read only when a click happens.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setLanguage(Language language) {
        // Observes the Language in slot 0 so its changes arrive at onFieldChange with i == 0.
        updateRegistration(0, language);
        this.language = language;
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
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Language language = this.language;
        String str = null;
        // Mask 13 is bits 1, 4 and 8. Example: change id 12 sets bit 4; 4 & 13 rereads the
        // background, while 4 & 9 is 0, so the text stays.
        long j2 = 13 & j;
        Drawable drawable = null;
        if (j2 != 0) {
            // Mask 9 is bits 1 and 8: the title changes only for a new Language or a full rebind.
            if ((j & 9) != 0 && language != null) {
                str = language.getTitle();
            }
            if (language != null) {
                // A null language leaves the background null and the title null.
                drawable = language.getRowBackground();
            }
        }
        if ((13 & j) != 0) {
            this.button.setBackground(drawable);
        }
        if ((8 & j) != 0) {
            // The click listener is attached only on a full rebind; it reads its state at click
            // time.
            this.button.setOnClickListener(this.mCallback7);
        }
        if ((j & 9) != 0) {
            TextViewBindingAdapter.setText(this.button, str);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        // A null listener makes the click do nothing; the language is passed even when null.
        OnItemClickListener onItemClickListener = this.listener;
        Language language = this.language;
        if ((onItemClickListener != null ? 1 : 0) != 0) {
            onItemClickListener.onItemClicked(view, language);
        }
    }
}
