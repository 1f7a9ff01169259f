/*
 * Binds the views of a user profile screen into the fields of UserProjectActivity. Each view is
 * looked up by resource id inside the given root view and cast to its expected widget type. The
 * constructor must run after that layout is inflated, so that every id resolves. It fills the bio
 * and contact text views, a country code picker, the link list widgets, and the tab layout with
 * its view pager.
 */
package com.ks.wallz.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;
import com.ks.loveimage.R;

public class UserProjectActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * Each findRequiredViewAsType call throws an IllegalStateException if the id is missing from
     * source or the view has another type. The quoted field name only goes into that error
     * message, so a layout without any one of these ids fails here before the activity uses its
     * fields.
     */
    public UserProjectActivity_ViewBinding(UserProjectActivity target, View source) {
        target.profilePicture = Utils.findRequiredViewAsType(source, R.id.user_profile_picture, "field 'profilePicture'", ImageView.class);
        target.tvUserLocation = Utils.findRequiredViewAsType(source, R.id.tvUserLocation, "field 'tvUserLocation'", TextView.class);
        target.tvUserPortfolioUrl = Utils.findRequiredViewAsType(source, R.id.tvUserPortfolioUrl, "field 'tvUserPortfolioUrl'", TextView.class);
        target.tvInstagram = Utils.findRequiredViewAsType(source, R.id.tvInstagram, "field 'tvInstagram'", TextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
        target.tvUserBio = Utils.findRequiredViewAsType(source, R.id.tvUserBio, "field 'tvUserBio'", TextView.class);
        target.llLanguage = Utils.findRequiredViewAsType(source, R.id.llLanguage, "field 'llLanguage'", LinearLayout.class);
        target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
        target.linkProgress = Utils.findRequiredViewAsType(source, R.id.user_links_progress, "field 'linkProgress'", ProgressBar.class);
        // The checkbox and the link container are bound together with their progress bar, so all
        // three exist whenever the activity reads them.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.linkContainer = Utils.findRequiredViewAsType(source, R.id.user_link_container, "field 'linkContainer'", LinearLayout.class);
        // The tab layout and the view pager come from the same root, so the activity can link them
        // once both are set.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.user_tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.user_viewpager, "field 'mViewPager'", ViewPager.class);
    }
}
