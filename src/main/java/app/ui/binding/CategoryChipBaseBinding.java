/*
 * Base binding for a category chip, holding the category and the click listener that a subclass
 * reads when binding views and handling clicks.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.listener.OnItemClickListener;

import com.ks.wallz.data.data.Category;

/**
 * Both fields start null. Subclasses store the bound category and the click listener here.
 */
public abstract class CategoryChipBaseBinding extends ViewDataBinding {
  public Category mCategory;

  public OnItemClickListener mListener;

  public CategoryChipBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
