/*
 * Base type for home ad bindings: it keeps the bound ad in mAd and exposes the button view, while
 * subclasses implement setAd and the binding work.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.ks.wallz.data.data.HomeAd;

public abstract class HomeAdBaseBinding extends ViewDataBinding {
  public HomeAd mAd;

  public final AppCompatButton button;

  public HomeAdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setAd(HomeAd ad);
}
