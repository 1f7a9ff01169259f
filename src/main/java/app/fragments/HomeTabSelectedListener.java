/*
 * Tells the pages of HomePhotosParentFragment when focus moves between them. On a change of tab,
 * the new page gets onSecondAction and the old page gets onFirstAction, and then the owner's
 * selectedTab is updated. Reselecting the current tab does nothing, and neither do the other two
 * callbacks.
 */
package app.fragments;

import app.util.PairCallback;

import com.google.android.material.tabs.TabLayout;

public class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final HomePhotosParentFragment owner;

    public HomeTabSelectedListener(HomePhotosParentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == owner.selectedTab) {
            return;
        }
        // on selected another an different from current tab
        int selectedTabNumber = tab.getPosition();
        // Pages at both the new and the old position must implement PairCallback, or this cast
        // throws ClassCastException.
        PairCallback actionable = (PairCallback) owner.pagerAdapter.getItem(selectedTabNumber);
        // on selected
        actionable.onSecondAction();
        // on un-selected
        ((PairCallback) owner.pagerAdapter.getItem(owner.selectedTab)).onFirstAction();
        // assign new selected tab
        owner.selectedTab = selectedTabNumber;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
