/*
 * Base type for category item bindings: it keeps the bound category in mCategory and exposes the
 * button view, leaving setCategory and all binding work to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.ks.wallz.data.data.Category;

public abstract class CategoryBaseBinding extends ViewDataBinding {
  public Category mCategory;

  public final AppCompatButton button;

  public CategoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setCategory(Category category);
}
