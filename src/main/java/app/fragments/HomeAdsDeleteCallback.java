package app.fragments;

import a.g.b.c.l.d_2;
import a.g.b.c.l.g_2;

import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;

import com.ks.loveimage.R;
import com.ks.wallz.fragments.HomeAdsAdminActivity;

/**
 * Runs after a home ad is deleted. On success the list is cleared before reloading, so ads are not
 * listed twice.
 */
public class HomeAdsDeleteCallback implements d_2<Void> {
    public final HomeAdsAdminActivity activity;

    public HomeAdsDeleteCallback(HomeAdsAdminActivity homeAdsAdminActivity) {
        this.activity = homeAdsAdminActivity;
    }

    @Override
    public void a(g_2<Void> task) {
        // Loading is hidden before the result is checked, so it also closes on failure.
        HomeAdsAdminActivity.invokeHideLoading(activity);
        activity.handleTaskError(HomeAdsDeleteCallback.class, task);
        if (task.e()) {
            AppUtils.subscribe("home_ads_version");
            new SnackbarBuilder(activity).show(activity.getString(R.string.deleted_successfully));
            activity.adapter.clearItems();
            activity.loadAds();
        }
    }
}
