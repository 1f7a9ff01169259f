/*
 * Holds the edit-language screen's save button, country picker, checkbox and country label, plus
 * the current Language, for a subclass to bind. The constructor only stores the views and passes
 * the observed field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.ks.wallz.data.data.Language;

public abstract class EditLanguageBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView tvCountry;

  /**
   * Current language, read by the subclass's binding pass and text listeners. The subclass assigns
   * it only in setLanguage, after registering it for change events.
   */
  public Language mLanguage;

  public EditLanguageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSave, CountryCodePicker countryPicker, AppCompatCheckBox checkBox,
      TextView tvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.countryPicker = countryPicker;
    this.checkBox = checkBox;
    this.tvCountry = tvCountry;
  }

  public abstract void setLanguage(@Nullable Language language);
}
