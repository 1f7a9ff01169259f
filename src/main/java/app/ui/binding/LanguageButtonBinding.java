/*
 * Binds one Language to a single button. The title becomes the button text, the row background
 * becomes the button background, and a click hands the button and the current Language to the item
 * listener. Setters and observed-field changes only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the view
 * properties whose bits are set.
 */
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

public class LanguageButtonBinding extends LanguageBaseBinding implements ClickListener.ClickCallback {
    public static final SparseIntArray sViewsWithIds = null;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public final AppCompatButton button;
    public final View.OnClickListener clickListener;
    /**
     * Pending-change bits: 1 means the language was replaced or its field 0 changed, 2 the
     * listener was replaced, 4 language field 12 changed, and 8 a full rebind. It is read and
     * written only inside synchronized (this).
     */
    public long mDirtyFlags;

    public LanguageButtonBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private LanguageButtonBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1);
        // The -1 is overwritten at once by invalidateAll below, which leaves only bit 8 set, so
        // the first pass applies every property and attaches the click listener.
        this.mDirtyFlags = -1L;
        this.button = (AppCompatButton) bindings[0];
        this.button.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 11 and 2 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false to report that no such variable exists here.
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
     * Field id 0 is treated like a full replacement (bit 1), and field id 12 refreshes only the
     * background (bit 4). Any other id returns false, so no rebind follows.
     */
    public final boolean onChangeLanguage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 12) {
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
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setLanguage(Language language) {
        // Observes the Language in slot 0 so its changes arrive at onFieldChange with localFieldId == 0.
        updateRegistration(0, language);
        this.language = language;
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Language language = this.language;
        String title = null;
        // Mask 13 covers bits 1, 4 and 8, every change that can alter the background. Example:
        // after a field 12 change dirtyFlags is 4, so 13 & 4 is nonzero and the background is
        // reapplied, while 9 & 4 is zero, so the title is neither read nor set.
        long languageDirtyFlags = 13 & dirtyFlags;
        Drawable rowBackground = null;
        if (languageDirtyFlags != 0) {
            if ((dirtyFlags & 9) != 0 && language != null) {
                title = language.getTitle();
            }
            if (language != null) {
                rowBackground = language.getRowBackground();
            }
        }
        if ((13 & dirtyFlags) != 0) {
            this.button.setBackground(rowBackground);
        }
        if ((8 & dirtyFlags) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.button, title);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        OnItemClickListener listener = this.listener;
        Language language = this.language;
        // Without a listener the click is dropped; the language passed on may still be null if
        // none was set.
        if ((listener != null ? 1 : 0) != 0) {
            listener.onItemClicked(view, language);
        }
    }
}
