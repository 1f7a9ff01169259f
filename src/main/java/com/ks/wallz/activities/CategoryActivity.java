/*
 * Shows one category's images in two tabs, popular and latest, with a banner ad at the bottom. The
 * category comes from the CATEGORY extra, and the screen closes at once without it. The language
 * menu opens AskLanguageActivityNew with eventTag. When that screen posts action 11 with the same
 * tag, the tabs are rebuilt for the chosen languages. The activity is registered on the default
 * EventBus from onCreate to onDestroy, and an Integer 13 on the bus closes it.
 */
package com.ks.wallz.activities;

import com.google.android.gms.ads.AdSize;
import app.ui.adapter.ImageBindingAdapter;
import app.ui.callbacks.CategoryPageListener;
import app.ads.AdBannerLoader;
import app.ads.AdPlacement;
import app.ui.util.AppPreferences;
import app.ui.adapter2.FragmentTabAdapter;
import app.ui.base.BaseActivity;
import app.fragments.CategoryPhotosFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ks.loveimage.R;
import com.ks.wallz.data.data.Category;
import com.ks.wallz.data.data.EventBusModel;
import com.ks.wallz.data.data.Language;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Add languages to collect latest and popular images
 */

public class CategoryActivity extends BaseActivity {

    /**
     * Tag handed to the language picker and matched against its reply. It is not
     * "MainProjectActivity", so the picker clears earlier selections.
     */
    public final String eventTag = CategoryActivity.class.getSimpleName() + "***";

    public TabLayout mTabLayout;
    public ViewPager mViewPager;

    public Category category;
    public AdBannerLoader adHelper;

    /**
     * Builds a fresh adapter on every call, replacing the previous tabs. Languages are null on
     * first creation and hold the picker's filtered choice afterwards.
     */
    public final void setupViewPager(List<Language> languages) {
        // The listeners of an earlier setup go; the tab layout adds its own again below.
        mViewPager.clearOnPageChangeListeners();
        mTabLayout.setupWithViewPager(mViewPager);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());

        // Pass selected languages
        // Add popular and latest tabs
        CategoryPhotosFragment popularFragment = CategoryPhotosFragment.newInstance(category, "popular", languages);
        String popularTitle = getString(R.string.popular);
        adapter.fragments.add(popularFragment);
        adapter.titles.add(popularTitle);

        CategoryPhotosFragment latestFragment = CategoryPhotosFragment.newInstance(category, "latest", languages);
        String latestTitle = getString(R.string.latest);
        adapter.fragments.add(latestFragment);
        adapter.titles.add(latestTitle);

        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new CategoryPageListener(this, adapter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Without this return the code below would use a null category.
        if (!getIntent().hasExtra("CATEGORY")) {
            finish();
            return;
        }

        category = (Category) getIntent().getSerializableExtra("CATEGORY");
        // Must run before setupViewPager: it fills mTabLayout and mViewPager through
        // CategoryActivity_ViewBinding.
        ButterKnife.bind(this);
        setupToolbarTitle(category.getTitle());
        setupViewPager(null);
        EventBus.getDefault().register(this);
        ImageBindingAdapter.trackScreen(this, "Detail", CategoryActivity.class);
        adHelper = new AdBannerLoader(this, findViewById(R.id.adContainer));
        // The size is set before loadConfig so the loaded banner uses it.
        adHelper.admobAdSize = AdSize.SMART_BANNER;
        adHelper.loadConfig(AdPlacement.CATEGORY_BOTTOM);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_category, menu);
        MenuItem timePeriod = menu.findItem(R.id.item_time_period);
        MenuItem languagesMenu = menu.findItem(R.id.action_language);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (adHelper != null) {
            adHelper.destroy();
        }
    }

    @Subscribe
    public void onMessageEvent(Integer integer) {
        // Only 13 closes the screen; other integers on the bus, such as the picker's 8, pass
        // without effect.
        if (integer.intValue() == 13) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement

        if (id == android.R.id.home) {
            onBackPressed();
            return true;

        } else if (id == R.id.action_language) {
            Intent intent = new Intent(this, AskLanguageActivityNew.class);
            intent.putExtra("TAG_ACTIVITY", eventTag);
            startActivity(intent);
        }

        // The language item also falls through to the superclass here instead of returning true.
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onMessageEvent(EventBusModel data) {
        // Drops results addressed to other screens or carrying no tag.
        if (!eventTag.equals(data.tagActivity)) {
            return;
        }

        if (data.action == 11) {
            // The picker's full list goes through AppPreferences.filterSelected, and the pager is
            // rebuilt for the result.
            List<Language> selected = AppPreferences.getInstance().filterSelected(data.languages);
            setupViewPager(selected);
        }
    }
}
