/*
 * Abstract data-binding base that holds the Language item and the click listener, which concrete
 * language bindings set and then read when binding views and handling clicks.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.listener.OnItemClickListener;
import com.ks.wallz.data.data.Language;

public abstract class LanguageBaseBinding extends ViewDataBinding {
    public Language language;
    public OnItemClickListener listener;

    public LanguageBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
