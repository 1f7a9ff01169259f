/*
 * Base for the language list fragment. It holds a floating button, an included recycler binding
 * and a swipe-refresh layout, and offers a static inflate that builds the fragment_language layout
 * with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ks.loveimage.R;

public abstract class LanguageFragmentBindingBase extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AbstractRecyclerViewBinding recyclerInclude;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public LanguageFragmentBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fab, AbstractRecyclerViewBinding recyclerInclude,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.recyclerInclude = recyclerInclude;
    // Links the included recycler binding to this one, so its rebind requests go through this
    // binding.
    setContainedBinding(this.recyclerInclude);
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static LanguageFragmentBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast relies on fragment_language producing a binding of this base type. With
    // attachToRoot false the inflated view tree is returned unattached.
    return ((LanguageFragmentBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_language, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }
}
