// Stand-in for androidx.viewpager:viewpager (PagerAdapter): supplies the pages of a ViewPager.
package androidx.viewpager.widget;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public Parcelable saveState() {
        return null;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** No pager adapter here changes its pages once set, so observers are never told of a change. */
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    /**
     * Removing an observer does nothing here either, unlike the library, which drops it from the
     * adapter's observer list.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
