/*
 * Admin screen for home ads: lists ads from the cache or a database query in a swipe-to-refresh
 * list, with a floating button for posting a new ad. Row taps open the editor with the ad, confirm
 * and delete its document, or open the ad's URL. This class's progress overrides drive the refresh
 * spinner, while the delete path uses the base class progress, which the static
 * dismissSuperProgress can end.
 */
package com.ks.wallz.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ks.loveimage.R;
import com.ks.wallz.activities.PostHomeAdActivity;
import com.ks.wallz.data.data.HomeAd;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SwipeFabBinding;
import app.fragments.HomeAdsDeleteCallback;
import app.storage.DatabasePaths;
import app.ui.base.BaseActivity;
import app.ui.adapter2.BindingListAdapter;
import app.ui.util.AppPreferences;
import app.ui.util.DialogUtils;
import app.ui.adapter.ImageBindingAdapter;

public class HomeAdsAdminActivity extends BaseActivity {

    public SwipeFabBinding binding;
    public BindingListAdapter<HomeAd> adapter;

    // Lets the delete callback run the base class progress dismissal.
    public static void dismissSuperProgress(HomeAdsAdminActivity activity) {
        activity.superDismissProgress();
    }

    /**
     * Progress here is the pull-to-refresh spinner, so loads started from code also show it.
     */
    @Override
    public void dismissProgress() {
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showDefaultProgress() {
        binding.swipeRefresh.setRefreshing(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_ads_admin);
        setupViews();
    }

    public void setupViews() {
        this.adapter = new BindingListAdapter<HomeAd>(R.layout.row_apps,
                new ArrayList(), (view, item) -> {

            HomeAd homeAd = (HomeAd) item;

            // One listener serves the edit button, the delete button and the row itself, told
            // apart by the clicked view's id.
            switch (view.getId()) {

                case R.id.btnEdit:
                    Intent intent = new Intent(HomeAdsAdminActivity.this, PostHomeAdActivity.class);
                    // The ad is passed whole under the HOME_AD key; the floating button below
                    // starts the same screen without it.
                    intent.putExtra("HOME_AD", homeAd);
                    startActivity(intent);
                    break;

                case R.id.btnDelete:

                    DialogUtils.getInstance().buildDialogWithDefaultCancel(this,
                            null,
                            getString(R.string.msg_delete_confirm),
                            getString(R.string.sure),
                            getString(R.string.cancel),
                            (dialog, which) -> {

                                // Uses the base class progress rather than the spinner override;
                                // superDismissProgress reaches the same base method to close it.
                                HomeAdsAdminActivity.super.showDefaultProgress();
                                DatabasePaths.getInstance().getHomeAdsRef().document(homeAd.getId()).delete()
                                        .addOnCompleteListener(new HomeAdsDeleteCallback(HomeAdsAdminActivity.this));

                            }).show();

                    break;


                default:

                    // Any other view, such as the row itself, opens the ad URL with a view intent;
                    // the URL string is parsed as is.
                    String url = homeAd.getAdUrl();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                    break;
            }

        });
        binding.recyclerBinding.recyclerView.setAdapter(this.adapter);

        // Cached ads show without a query; only an empty cache loads from the database.
        List<HomeAd> homeAdsList = AppPreferences.getInstance().getHomeAds();
        if (isCollectionEmpty(homeAdsList)) {
            loadAds();

        } else {
            showAds(homeAdsList);
        }

        binding.fab.setOnClickListener((v) -> {
            startActivity(new Intent(HomeAdsAdminActivity.this, PostHomeAdActivity.class));
        });

        binding.swipeRefresh.setOnRefreshListener(() -> {

            // Cleared first because showAds appends, so a refresh would otherwise list every ad
            // twice.
            adapter.clearItems();

            loadAds();
        });
    }

    public final void loadAds() {
        showDefaultProgress();
        DatabasePaths.getInstance().getHomeAdsQuery().get().addOnCompleteListener(task -> {

            dismissProgress();
            handleTaskError(HomeAdsAdminActivity.class, task);
            if (task.isSuccessful() && task.getResult() != null) {

                List<HomeAd> homeAds = task.getResult().toObjects(HomeAd.class);

                // A failed or empty result keeps the old cache and skips showAds; an empty list
                // then shows the empty state.
                if (!isCollectionEmpty(homeAds)) {
                    AppPreferences.getInstance().saveHomeAds(homeAds);
                    showAds(homeAds);
                }
            }
            // Runs whether or not the query succeeded, so a failure with no rows shown also shows
            // the empty state.
            if (adapter.getItemCount() == 0) {
                ImageBindingAdapter.showEmptyState(this);
            }
        });
    }

    public final void showAds(List<HomeAd> homeAds) {

        for (HomeAd homeAd : homeAds) {
            // Each ad gets the current admin flag before it is bound, so its row is built with
            // that value.
            homeAd.setAdmin(isAdminUser());
        }
        adapter.addItems(homeAds);

        if (adapter.getItemCount() == 0) {
            ImageBindingAdapter.showEmptyState(this);
        } else {
            ImageBindingAdapter.hideEmptyState(this);
        }
    }

    /**
     * Gives the static helper a route to the base method that dismissProgress here overrides.
     */
    private void superDismissProgress() {
        super.dismissProgress();
    }

}
