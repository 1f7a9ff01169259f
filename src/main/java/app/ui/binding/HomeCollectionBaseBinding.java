/*
 * Base binding for the home collection layout, exposing its bottom navigation bar and custom view
 * pager; the static inflate method builds the concrete binding for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ks.loveimage.R;
import com.ks.wallz.defaultClasses.customViews.CustomViewPager;

public abstract class HomeCollectionBaseBinding extends ViewDataBinding {

  public final BottomNavigationView bottomNavigation;

  public final CustomViewPager viewPager;

  public HomeCollectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  /**
   * Inflates fragment_home_collection through the data binding library with the default component
   * and casts the result, so that layout must produce a binding of this type.
   */
  public static HomeCollectionBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return (HomeCollectionBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_collection, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
