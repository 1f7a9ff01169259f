/*
 * Builds a two-page collections screen. A pager holds a "Featured" and an "All" CollectionFragment
 * page, and swiping is turned off so the bottom navigation moves between them. The binding is
 * created once and then reused, so later onCreateView calls return the same view tree without
 * building a second adapter. selectTab maps a bottom-navigation item to page 0 or page 1.
 */
package app.fragments;

import app.ui.adapter2.FragmentTabAdapter;
import app.ui.binding.HomeCollectionBaseBinding;
import app.ui.fragment.TrackedFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ks.loveimage.R;
import com.ks.wallz.defaultClasses.customViews.CustomViewPager;

public class CollectionsFragment extends TrackedFragment {

    public HomeCollectionBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding outlives view recreation, so pages and the navigation listener are wired
        // only on the first call for this fragment instance.
        if (binding == null) {
            binding = HomeCollectionBaseBinding.inflate(inflater, container, false);

            // pager
            CustomViewPager pager = binding.viewPager;
            FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
            Fragment featuredFragment = CollectionFragment.newInstance("Featured");
            String featuredTitle = getString(R.string.popular);
            // Fragments and titles are added in step, so index 0 of each list is the featured page
            // and index 1 the all page; selectTab relies on this order.
            adapter.fragments.add(featuredFragment);
            adapter.titles.add(featuredTitle);
            Fragment allFragment = CollectionFragment.newInstance("All");
            String allTitle = getString(R.string.all);
            adapter.fragments.add(allFragment);
            adapter.titles.add(allTitle);
            pager.setAdapter(adapter);
            pager.setPagingEnabled(false);

            // listener
            binding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(pager));
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.main_collections));
    }

    public static boolean selectTab(CustomViewPager pager, MenuItem item) {
        // Only action_featured selects page 0; any other item id, including an unexpected one,
        // falls to page 1, and the method returns true in every case.
        if (item.getItemId() == R.id.action_featured) {
            pager.setCurrentItem(0);

        } else {
            pager.setCurrentItem(1);
        }
        return true;
    }
}
