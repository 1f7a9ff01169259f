/*
 * Forwards a compound button's checked change, together with the bound Language, to the item
 * toggle listener held by the data-binding object passed as host.
 */
package app.ui.listeners;

import app.ui.binding.LanguageItemBinding;
import app.ui.binding.LanguageRadioBinding;
import app.ui.listener.OnItemToggleListener;

import android.widget.CompoundButton;

import com.ks.wallz.data.data.Language;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Host host;
    public final int index;

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // host must be a LanguageRadioBinding, or this cast throws ClassCastException; when no
        // listener is set the change is dropped.
        LanguageItemBinding binding = (LanguageRadioBinding) this.host;
        final Language language = binding.language;
        final OnItemToggleListener listener = binding.listener;
        if (listener != null) {
            listener.onItemToggled(checkBox, language, isChecked);
        }
    }

    public interface Host {
    }

    public CheckedChangeListener(Host host, int index) {
        this.host = host;
        this.index = index;
    }
}
