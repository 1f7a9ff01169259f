/*
 * Assigns the intro screen's close button, main button, pager and page indicator from the root
 * view by id, throwing if any view is missing or of another type.
 */
package com.ks.wallz.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ks.loveimage.R;
import com.pixelcan.inkpageindicator.InkPageIndicator;

public class IntroProjectActivity_ViewBinding implements Unbinder {
    public IntroProjectActivity_ViewBinding(IntroProjectActivity introProjectActivity, View view) {
        introProjectActivity.btnClose = Utils.findRequiredViewAsType(view, R.id.activity_intro_btnClose, "field 'btnClose'", ImageButton.class);
        introProjectActivity.btnNext = Utils.findRequiredViewAsType(view, R.id.activity_intro_button, "field 'btnNext'", Button.class);
        introProjectActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.activity_intro_viewPager, "field 'mViewPager'", ViewPager.class);
        introProjectActivity.mIndicator = Utils.findRequiredViewAsType(view, R.id.activity_intro_indicator, "field 'mIndicator'", InkPageIndicator.class);
    }

    /**
     * Nothing is undone; the four fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
