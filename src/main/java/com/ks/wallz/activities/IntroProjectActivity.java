/*
 * Shows a two-slide intro in a ViewPager with an ink page indicator, and closes when the user taps
 * close or presses the main button on the last slide. The activity is its own click and
 * page-change listener. onPageSelected labels the button "done" on the last page and "next"
 * elsewhere, and onClick either advances one page or finishes. The inner adapter inflates one
 * slide layout per position and fills its image and texts from a fixed switch.
 */
package com.ks.wallz.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ks.loveimage.R;
import com.pixelcan.inkpageindicator.InkPageIndicator;

public class IntroProjectActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.activity_intro_btnClose)
    public ImageButton btnClose;
    @BindView(R.id.activity_intro_button)
    public Button btnNext;
    @BindView(R.id.activity_intro_viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.activity_intro_indicator)
    public InkPageIndicator mIndicator;

    // View pager
    public IntroPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        /* Apply ButterKnife */
        ButterKnife.bind(this);

        /* Setup Views */
        btnClose.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        /* Setup Adapter */
        pagerAdapter = new IntroPagerAdapter(this);

        /* Setup ViewPager */
        mViewPager.setAdapter(pagerAdapter);
        // Only page changes relabel the button, so before the first swipe it shows whatever label
        // the layout gives it.
        mViewPager.addOnPageChangeListener(this);

        /* Setup indicator */
        mIndicator.setViewPager(mViewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With getCount() of 2, position 1 gets the done label and position 0 the next label.
        if (position == pagerAdapter.getCount() - 1) {
            btnNext.setText(getString(R.string.intro_done));
        } else {
            btnNext.setText(getString(R.string.intro_next));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Intro view pager adapter
     */
    public class IntroPagerAdapter extends PagerAdapter {

        public LayoutInflater inflater;
        public Context context;

        public IntroPagerAdapter(Context context) {
            this.context = context;
            // The inflater comes from the given context and is reused for every slide.
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Fixed at 2 and must match the cases in instantiateItem, since a larger count would
            // add slides whose views are never filled.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view that instantiateItem returns, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // View Inflate
            View itemPager = inflater.inflate(R.layout.item_intro_slide, container, false);

            // Find the views
            ImageView slideImageView = itemPager.findViewById(R.id.intro_image);
            TextView slideTitleView = itemPager.findViewById(R.id.intro_title);
            TextView slideDescriptionView = itemPager.findViewById(R.id.intro_description);

            // Both slides use the launcher icon; only the title and description strings differ.
            switch (position) {
                case 0:
                    slideImageView.setImageResource(R.mipmap.ic_launcher);
                    slideTitleView.setText(getString(R.string.intro_welcome_title));
                    slideDescriptionView.setText(getString(R.string.intro_welcome_description));
                    break;
                case 1:
                    slideImageView.setImageResource(R.mipmap.ic_launcher);
                    slideTitleView.setText(getString(R.string.intro_download_title));
                    slideDescriptionView.setText(getString(R.string.intro_download_description));
                    break;
            }
            // The adapter adds the page to the container itself and returns the same view as the
            // page's key.
            container.addView(itemPager);
            return itemPager;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_intro_btnClose:
                finish();
                break;
            case R.id.activity_intro_button:
                // On the last page the main button closes the intro, matching its done label.
                // Elsewhere it moves one page on, which fires onPageSelected and updates the
                // label.
                if (mViewPager.getCurrentItem() == pagerAdapter.getCount()-1) {
                    finish();
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                break;
        }

    }
}
