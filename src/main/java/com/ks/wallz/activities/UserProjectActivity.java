/*
 * Builds the profile screen in onCreate. ButterKnife binds the views, the admin country controls
 * are set up from the preferences, and then a single read of the account document passes its
 * result to UserProfileCallback. The fields are public so that callback can fill them; user and
 * pagerAdapter are not set here.
 */
package com.ks.wallz.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.storage.DatabasePaths;
import app.ui.adapter2.FragmentTabAdapter;
import app.ui.base.BaseActivity;
import app.ui.callbacks.UserProfileCallback;
import app.ui.util.AppPreferences;
import app.util.CountryUtils;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;
import com.ks.loveimage.R;
import com.ks.wallz.data.data.User;

/**
 * A user's profile: the account read by the uid in the "username" extra, titled with the "name"
 * extra. UserProfileCallback fills it and adds the photos and likes tabs.
 */
public class UserProjectActivity extends BaseActivity {
    public ImageView profilePicture;
    public TextView tvUserLocation;
    public TextView tvUserPortfolioUrl;
    public TextView tvInstagram;
    public TextView tvCountry;
    public TextView tvUserBio;
    public LinearLayout llLanguage;
    public CountryCodePicker ccp;
    public ProgressBar linkProgress;
    public CheckBox checkbox;
    public LinearLayout linkContainer;
    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public User user;
    public FragmentTabAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        setupToolbarTitle(getIntent().getStringExtra("name"));

        String uid = getIntent().getStringExtra("username");
        // The country the app uses (CountryUtils). On their own profile an admin picks another one
        // (ADMIN_COUNTRY), or ticks the box to go back to the device's.
        User me = AppPreferences.getInstance().getUser();
        // Visible only when an admin views their own profile. me.getUid() is the receiver, so a
        // null uid from the intent gives false instead of throwing.
        llLanguage.setVisibility(isAdminUser() && me != null && me.getUid().equals(uid) ? View.VISIBLE : View.GONE);
        showCountry();
        ccp.setOnCountryChangeListener(() -> {
            // Stored in lower case: a picked name code "IN" is saved as "in".
            AppPreferences.getInstance().prefs.edit().putString("ADMIN_COUNTRY", ccp.getSelectedCountryNameCode().toLowerCase()).apply();
            // Unticking shows that a picked country now overrides the device's. It removes
            // nothing, because the box's listener acts only on true.
            checkbox.setChecked(false);
            showCountry();
        });
        checkbox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                AppPreferences.getInstance().prefs.edit().remove("ADMIN_COUNTRY").apply();
                showCountry();
            }
        });

        // document(uid) needs the "username" extra to hold a non-null uid.
        DatabasePaths.getInstance().getAccountsRef()
                .document(uid)
                .get()
                .addOnCompleteListener(new UserProfileCallback(this));
    }

    public void showCountry() {
        // May be null; the label then reads "null" and the picker keeps its current country.
        String country = CountryUtils.getCountryCode();
        tvCountry.setText(getString(R.string.selected_country) + " : " + country);
        if (country != null) {
            ccp.setCountryForNameCode(country);
        }
    }
}
