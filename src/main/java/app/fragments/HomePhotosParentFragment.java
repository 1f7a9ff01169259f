/*
 * Hosts the home screen's three tabs: popular photos, latest photos and a recommended page. They
 * sit in a pager linked to a tab layout with themed icons, along with a post button and a bottom
 * banner ad. The view is built once and reused. HomeTabSelectedListener reads pagerAdapter and
 * selectedTab from here to tell pages when they gain or lose focus. onPause hides the host's
 * language and time-period controls, which PhotosFragment.updateToolbar shows, and onDestroyView
 * destroys the banner.
 */
package app.fragments;

import app.ui.adapter.ImageBindingAdapter;
import app.ads.AdBannerLoader;
import app.ads.AdPlacement;
import app.ui.adapter2.FragmentTabAdapter;
import app.ui.binding.MainTabsBaseBinding;
import app.ui.fragment.TrackedFragment;
import app.util.ThemeUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ks.loveimage.R;
import com.ks.wallz.activities.MainProjectActivity;
import com.ks.wallz.activities.PostImageActivity;

public class HomePhotosParentFragment extends TrackedFragment {

    public MainTabsBaseBinding binding;
    /**
     * Stays null when no activity was attached during the first onCreateView, in which case the
     * pager has no pages and no tab icons are set.
     */
    public FragmentTabAdapter pagerAdapter;

    // index of the currently selected tab
    public int selectedTab = 0;
    public AdBannerLoader bannerController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_home_photos_parent, container, false);
            if (getActivity() != null) {

                // Pages are set up only when getActivity() is non-null. Otherwise the pager is left without
                // an adapter.
                pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
                pagerAdapter.addFragment(PhotosFragment.newInstance("popular", "HomePopularPhotos"),
                        getString(R.string.popular),
                        ThemeUtils.resolveResourceId(getActivity(), R.attr.hotIcon));
                pagerAdapter.addFragment(PhotosFragment.newInstance("latest", "HomeLatestPhotos"),
                        getString(R.string.latest),
                        ThemeUtils.resolveResourceId(getActivity(), R.attr.imageIcon));
                pagerAdapter.addFragment(new HomeAdsFragment(), getString(R.string.recommended),
                        ThemeUtils.resolveResourceId(getActivity(), R.attr.categoryIcon));

                // pager
                ViewPager viewPager = binding.viewPager;
                // With a limit of 3 and only three pages, each page stays alive once created, so
                // switching tabs does not rebuild the photo lists.
                viewPager.setOffscreenPageLimit(3);
                viewPager.setAdapter(pagerAdapter);

            }

            // associate tab-pager
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            // The null check in the loop condition skips icon setup when the adapter was never
            // made. Icons are matched to tabs by index, in the order addFragment was called.
            for (int i = 0; pagerAdapter != null && i < pagerAdapter.tabIcons.size(); i++) {
                binding.tabLayout.getTabAt(i).setIcon(pagerAdapter.tabIcons.get(i));
            }

            binding.tabLayout.addOnTabSelectedListener(new HomeTabSelectedListener(this));
            binding.viewPager.addOnPageChangeListener(new HomePageChangeListener(this));

            // The button is hidden only for users who can neither post nor administer. A tap while
            // logged out goes to ImageBindingAdapter.askToLogin instead of the post screen.
            if (!getHostActivity().canPost() && !getHostActivity().isAdminUser()) {
                binding.fab.hide();
            } else {
                binding.fab.show();
            }
            binding.fab.setOnClickListener(view -> {
                if (getHostActivity().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), PostImageActivity.class), null);
                } else {
                    ImageBindingAdapter.askToLogin(getHostActivity());
                }
            });

            // banner
            bannerController = new AdBannerLoader(this, binding.layout);
            bannerController.admobAdSize = com.google.android.gms.ads.AdSize.SMART_BANNER;
            bannerController.loadConfig(AdPlacement.HOME_BOTTOM);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.app_name) + " by " + getString(R.string.kiva));
        ((MainProjectActivity) getActivity()).selectDrawerItem(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        MainProjectActivity activity = (MainProjectActivity) getActivity();
        // Hiding both controls undoes what PhotosFragment.updateToolbar shows, so the next screen
        // starts without them unless it turns them on again.
        if (activity != null) {
            activity.setLanguageVisible(false);
            activity.setTimePeriodVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bannerController is set only inside the first onCreateView, so it can still be null when
        // a view is destroyed before that code ran.
        if (bannerController != null) {
            bannerController.destroy();
        }
    }
}
