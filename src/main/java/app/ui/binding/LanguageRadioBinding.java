/*
 * Concrete binding for a language row made of one radio button. The button's text is the language
 * title, and its checked state follows the language's selected flag. The language is observed
 * through local field 0, so its changes arrive through onFieldChange and onChangeLanguage, while
 * the setters and invalidateAll set bits directly. executeBindings copies and clears the bits,
 * then updates the checked state, the text and the checked-change listener by mask. Toggles go
 * through a CheckedChangeListener built with this host and source id 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listener.OnItemToggleListener;
import app.ui.listeners.CheckedChangeListener;
import com.ks.wallz.data.data.Language;

public class LanguageRadioBinding extends LanguageItemBinding implements CheckedChangeListener.Host {

    public static final SparseIntArray sViewsWithIds;
    public static final IncludedLayouts sIncludes;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final RadioButton radioButton;
    public final CompoundButton.OnCheckedChangeListener checkListener;

    // Bits of the bindings that still have to be executed
    public long dirtyFlags = -1;

    public LanguageRadioBinding(DataBindingComponent bindingComponent, View root) {
        // The base constructor runs before mapBindings here, with one local field reserved for the
        // language.
        super(bindingComponent, root, 1);
        // The single slot holds the radio button.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.radioButton = (RadioButton) bindings[0];
        this.radioButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 1 identifies this button to the host when its checked state changes.
        checkListener = new CheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 2 is the language and id 8 is the listener; other ids return false.
        if (2 == variableId) {
            setLanguage((Language) value);
        } else if (8 == variableId) {
            setListener((OnItemToggleListener) value);
        } else {
            return false;
        }
        return true;
    }

    public final boolean onChangeLanguage(int fieldId) {
        // Field id 0 on the language marks bit 0x1, which refreshes both the title and the checked
        // state. Field id 15 marks bit 0x4, which only the checked-state mask 0xd covers. Any
        // other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 15: {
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
            // Bit 0x8 is in all three masks, so a full refresh also attaches the checked-change
            // listener, which no other bit does.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public void setLanguage(Language language) {
        updateRegistration(0, language);
        this.language = language;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setListener(OnItemToggleListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x2 is in no mask in executeBindings, so setting the listener rebinds no view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                Language languageValue = (Language) object;
                return onChangeLanguage(fieldId);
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
        Language language = this.language;
        String languageTitle = null;
        boolean languageSelected = false;
        // Example: after field id 15 fires the bits are 0x4. Mask 0xd matches, so the selected
        // flag is read and applied. Mask 0x9 does not, so the title is neither read nor set.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (language != null) {
                                languageTitle = language.getTitle();
                }
            }
            // A null language counts as not selected, so its button ends up unchecked.
            if (language != null) {
                                languageSelected = language.isSelected();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                        if (this.radioButton.isChecked() != languageSelected) {
                this.radioButton.setChecked(languageSelected);
                        }
        }
        if ((dirtyFlags & 0x9L) != 0) {
                        // A null language sets null text.
                        TextViewBindingAdapter.setText(this.radioButton, languageTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                        // The listener is attached only on a full refresh, after the checked state
                        // above is set. On the first pass, setChecked therefore runs before any
                        // listener is in place.
                        this.radioButton.setOnCheckedChangeListener(checkListener);
        }
    }

}
