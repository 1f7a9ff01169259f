package app.fragments;

import a.g.e.p.o0.g.n_2;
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

/**
 * Home screen with three tabs (popular, latest, recommended), a post button and a bottom banner
 * ad.
 */
public class HomePhotosParentFragment extends TrackedFragment {

    public MainTabsBaseBinding binding;
    public FragmentTabAdapter pagerAdapter;

    // index of the currently selected tab
    public int selectedTab = 0;
    public AdBannerLoader bannerController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = c.l.f_2.a(inflater, R.layout.fragment_home_photos_parent, container, false);
            if (t() != null) {

                // Pages are set up only when t() is non-null. Otherwise the pager is left without
                // an adapter.
                pagerAdapter = new FragmentTabAdapter(z());
                pagerAdapter.addFragment(PhotosFragment.newInstance("popular", "HomePopularPhotos"),
                        getString(R.string.popular),
                        ThemeUtils.resolveResourceId(t(), R.attr.hotIcon));
                pagerAdapter.addFragment(PhotosFragment.newInstance("latest", "HomeLatestPhotos"),
                        getString(R.string.latest),
                        ThemeUtils.resolveResourceId(t(), R.attr.imageIcon));
                pagerAdapter.addFragment(new HomeAdsFragment(), getString(R.string.recommended),
                        ThemeUtils.resolveResourceId(t(), R.attr.categoryIcon));

                // pager
                ViewPager viewPager = binding.viewPager;
                // A limit of 3 with three pages keeps every page alive, so switching tabs does not
                // recreate them or drop their loaded photos.
                viewPager.setOffscreenPageLimit(3);
                viewPager.setAdapter(pagerAdapter);

            }

            // associate tab-pager
            binding.tabLayout.setupWithViewPager(binding.viewPager);

            // HomeTabSelectedListener looks pages up by tab position, so the tab order must match
            // the order pages were added to pagerAdapter.
            binding.tabLayout.a(new HomeTabSelectedListener(this));
            binding.viewPager.a(new HomePageChangeListener(this));

            // The button is hidden only for users who can neither post nor administer. A tap while
            // logged out goes to n_2.a instead of the post screen.
            if (!getHostActivity().canPost() && !getHostActivity().isAdminUser()) {
                binding.fab.b();
            } else {
                binding.fab.e();
            }
            binding.fab.setOnClickListener(view -> {
                if (getHostActivity().isLoggedIn()) {
                    startActivity(new Intent(t(), PostImageActivity.class), null);
                } else {
                    n_2.a(getHostActivity());
                }
            });

            // banner
            bannerController = new AdBannerLoader(this, binding.layout);
            bannerController.admobAdSize = a.g.b.c.a.e_2.g;
            bannerController.loadConfig(AdPlacement.HOME_BOTTOM);
        }
        return binding.f;
    }

    @Override
    public void B0() {
        super.B0();
        t().setTitle(getString(R.string.app_name) + " by " + getString(R.string.kiva));
        ((MainProjectActivity) t()).selectNavItem(1);
    }

    /**
     * Hides the photo options and time filter that PhotosFragment.updateToolbar turns on.
     */
    @Override
    public void w0() {
        super.w0();
        MainProjectActivity activity = (MainProjectActivity) t();
        if (activity != null) {
            activity.setPhotoOptionsVisible(false);
            activity.setTimeFilterVisible(false);
        }
    }

    /**
     * The null check covers the case where onCreateView never ran, so no banner was created.
     */
    @Override
    public void p0() {
        F = true;
        if (bannerController != null) {
            bannerController.destroy();
        }
    }
}
