/*
 * Logs an analytics screen view when the user selects the popular or latest tab of a category
 * pager. It finds the tab by comparing the selected tab's title with localized strings.
 */
package app.ui.callbacks;

import app.ui.adapter.ImageBindingAdapter;
import app.ui.adapter2.FragmentTabAdapter;

import androidx.viewpager.widget.ViewPager;

import com.ks.loveimage.R;
import com.ks.wallz.activities.CategoryActivity;

public class CategoryPageListener implements ViewPager.OnPageChangeListener {

    public final CategoryActivity activity;
    public final FragmentTabAdapter pagerAdapter;

    public CategoryPageListener(CategoryActivity activity, FragmentTabAdapter pagerAdapter) {
        this.activity = activity;
        this.pagerAdapter = pagerAdapter;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The title comes from the adapter's own list, so the position must be within its size.
        // Tabs whose title matches neither string are not tracked.
        String title = pagerAdapter.titles.get(position);
        if (title.equals(activity.getString(R.string.popular))) {
            ImageBindingAdapter.trackScreen(activity, "PopularCategory",CategoryPageListener.class);
        } else if (title.equals(activity.getString(R.string.latest))) {
            ImageBindingAdapter.trackScreen(activity, "LatestCategory",CategoryPageListener.class);
        }
    }
}
