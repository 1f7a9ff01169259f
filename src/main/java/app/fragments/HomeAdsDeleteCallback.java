/*
 * Handles the completion of a home-ad delete for HomeAdsAdminActivity. Progress is always
 * dismissed through dismissSuperProgress and the task passed to handleTaskError. Only on success
 * does it subscribe to "home_ads_version", show a snackbar, clear the activity's adapter and call
 * loadAds.
 */
package app.fragments;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;

import com.ks.loveimage.R;
import com.ks.wallz.fragments.HomeAdsAdminActivity;

public class HomeAdsDeleteCallback implements OnCompleteListener<Void> {
    public final HomeAdsAdminActivity activity;

    public HomeAdsDeleteCallback(HomeAdsAdminActivity homeAdsAdminActivity) {
        this.activity = homeAdsAdminActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        HomeAdsAdminActivity.dismissSuperProgress(activity);
        activity.handleTaskError(HomeAdsDeleteCallback.class, task);
        if (task.isSuccessful()) {
            AppUtils.subscribe("home_ads_version");
            new SnackbarBuilder(activity).show(activity.getString(R.string.deleted_successfully));
            // The adapter is emptied before loadAds refills it.
            activity.adapter.clearItems();
            activity.loadAds();
        }
    }
}
