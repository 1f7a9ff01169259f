/*
 * Abstract binding base for a language list item. It holds the Language shown and the toggle
 * listener as plain fields, which LanguageRadioBinding sets through its setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.listener.OnItemToggleListener;
import com.ks.wallz.data.data.Language;

public abstract class LanguageItemBinding extends ViewDataBinding {

    public Language language;

    public OnItemToggleListener listener;

    public LanguageItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
