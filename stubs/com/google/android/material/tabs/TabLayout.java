// Stand-in for com.google.android.material:material (TabLayout): a row of tabs (one clickable
// text view each); selecting a tab tells the listeners, and setupWithViewPager makes a tab per
// page title of the pager's adapter (again whenever the pager gets a new adapter) and keeps the
// selected tab and the current page in step. The selected tab is underlined in the accent colour.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        TextView mView;
        int mPosition;

        public Tab setIcon(int resId) {
            mView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
            return this;
        }

        public int getPosition() {
            return mPosition;
        }
    }

    private final LinearLayout mStrip;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelectedTab;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private ViewPager mViewPager;
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position < mTabs.size() && mTabs.get(position) != mSelectedTab) selectTab(mTabs.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener =
            (viewPager, oldAdapter, newAdapter) -> populateFromPagerAdapter(newAdapter);

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(mStrip, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mIndicatorPaint.setColor(a.getColor(0, 0xFFFF4081));
        a.recycle();
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelectedTab != null) {
            TextView v = mSelectedTab.mView;
            canvas.drawRect(v.getLeft(), getHeight() - mIndicatorHeight, v.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    private void addTab(CharSequence text) {
        Tab tab = new Tab();
        tab.mPosition = mTabs.size();
        tab.mView = new TextView(getContext());
        tab.mView.setText(text);
        tab.mView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.mView.setPadding(padding, padding, padding, padding);
        tab.mView.setOnClickListener(v -> selectTab(tab));
        mTabs.add(tab);
        mStrip.addView(tab.mView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    private void selectTab(Tab tab) {
        Tab current = mSelectedTab;
        if (current == tab) {
            for (int i = mListeners.size() - 1; i >= 0; i--) mListeners.get(i).onTabReselected(tab);
            return;
        }
        mSelectedTab = tab;
        for (Tab each : mTabs) each.mView.setSelected(each == tab);
        invalidate();
        if (current != null) {
            for (int i = mListeners.size() - 1; i >= 0; i--) mListeners.get(i).onTabUnselected(current);
        }
        for (int i = mListeners.size() - 1; i >= 0; i--) mListeners.get(i).onTabSelected(tab);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    /** The pager shows the page of the selected tab; set up again, the tabs follow the new pager. */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        } else {
            mListeners.add(new OnTabSelectedListener() {
                @Override
                public void onTabSelected(Tab tab) {
                    mViewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(Tab tab) {
                }

                @Override
                public void onTabReselected(Tab tab) {
                }
            });
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageChangeListener);
        viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
        populateFromPagerAdapter(viewPager.getAdapter());
    }

    private void populateFromPagerAdapter(PagerAdapter adapter) {
        mStrip.removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) addTab(adapter.getPageTitle(i));
        if (mViewPager.getCurrentItem() < count) selectTab(mTabs.get(mViewPager.getCurrentItem()));
    }
}
