package app.fragments;

import app.util.PairCallback;

import com.google.android.material.tabs.TabLayout;

/**
 * Notifies the page fragments when the tab changes. Every page in pagerAdapter must implement
 * PairCallback, or the cast throws.
 */
public class HomeTabSelectedListener implements TabLayout.d_2 {

    public final HomePhotosParentFragment owner;

    public HomeTabSelectedListener(HomePhotosParentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        // Reselecting the current tab is ignored, so neither page is notified.
        if (tab.d == owner.selectedTab) {
            return;
        }
        // on selected another an different from current tab
        int selectedTabNumber = tab.d;
        PairCallback actionable = (PairCallback) owner.pagerAdapter.b(selectedTabNumber);
        // on selected
        actionable.onSecondAction();
        // on un-selected
        ((PairCallback) owner.pagerAdapter.b(owner.selectedTab)).onFirstAction();
        // assign new selected tab
        owner.selectedTab = selectedTabNumber;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
    }

    @Override
    public void b(TabLayout.g_2 tab) {
    }
}
