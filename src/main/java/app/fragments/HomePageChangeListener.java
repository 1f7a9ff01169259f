/*
 * Receives page-change callbacks from the home pager but acts on none of them. Every method body
 * is empty, and the constructor keeps no reference to the fragment it is given.
 */
package app.fragments;

import androidx.viewpager.widget.ViewPager;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    public HomePageChangeListener(HomePhotosParentFragment fragment) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
