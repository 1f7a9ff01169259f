package app.fragments;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener whose callbacks all do nothing. The fragment argument is not kept.
 */
public class HomePageChangeListener implements ViewPager.j_2 {

    public HomePageChangeListener(HomePhotosParentFragment fragment) {
    }

    @Override
    public void a(int i, float offset, int offsetPixels) {

    }

    @Override
    public void a(int i) {
    }

    @Override
    public void b(int i) {

    }
}
