/*
 * Fills CategoryActivity's tab layout and view pager from the given root view by id. ButterKnife's
 * findRequiredViewAsType throws, naming the field, if a view is missing or has another type.
 */
package com.ks.wallz.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ks.loveimage.R;

import butterknife.internal.Utils;

public class CategoryActivity_ViewBinding implements Unbinder {
  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    // These ids must exist in the layout that CategoryActivity sets before binding.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.search_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Views stay bound for the activity's lifetime.
  }
}
