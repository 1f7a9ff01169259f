/*
 * Forwards each bottom navigation selection to CollectionsFragment.selectTab with the stored
 * pager, and returns true every time, so the tapped item is shown as selected.
 */
package app.fragments;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ks.wallz.defaultClasses.customViews.CustomViewPager;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final CustomViewPager viewPager;

    public BottomNavListener(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        CollectionsFragment.selectTab(this.viewPager, item);
        return true;
    }
}
