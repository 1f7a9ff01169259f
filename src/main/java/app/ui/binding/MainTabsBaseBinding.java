/*
 * Base binding for a tabbed layout, holding its container, floating action button, tab layout and
 * custom view pager. It has no variables or binding logic; the constructor only passes the base
 * arguments up and stores the four views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ks.wallz.defaultClasses.customViews.CustomViewPager;

public abstract class MainTabsBaseBinding extends ViewDataBinding {
  public final LinearLayout layout;

  public final FloatingActionButton fab;

  public final TabLayout tabLayout;

  public final CustomViewPager viewPager;

  public MainTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, FloatingActionButton fab, TabLayout tabLayout,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.fab = fab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
