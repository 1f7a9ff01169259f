/*
 * Base binding holding one included recycler binding, linked at construction so that the included
 * binding's rebind requests go through this one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerContainerBindingBase extends ViewDataBinding {
  @NonNull
  public final AbstractRecyclerViewBinding recyclerInclude;

  public RecyclerContainerBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, AbstractRecyclerViewBinding recyclerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerInclude = recyclerInclude;
    setContainedBinding(this.recyclerInclude);
  }
}
