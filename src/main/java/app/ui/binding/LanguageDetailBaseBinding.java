/*
 * Base data binding for a language detail layout with cancel and ok buttons. It stores the two
 * buttons from the constructor, and mLanguage and mItem stay null until a subclass assigns them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.ks.wallz.data.data.Language;

import app.ui.listener.OnItemClickListener;

/**
 * Base holding the cancel and ok buttons, the bound Language and the click listener mItem.
 * Subclasses assign the last two.
 */
public abstract class LanguageDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  public Language mLanguage;

  public OnItemClickListener mItem;

  /**
   * Both buttons are marked NonNull, so the subclass must pass the mapped views rather than null.
   */
  public LanguageDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }
}
