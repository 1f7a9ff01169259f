/*
 * Edits a HomeAd through a data-binding layout and writes it to the home ads collection when the
 * button is tapped. The ad is either the serializable "HOME_AD" extra or a new blank one. An ad
 * without an id is stored as a new document, and the generated id is copied into the object first.
 * One with an id is merged into its existing document. A successful write passes
 * "home_ads_version" to AppUtils.subscribe, shows a posted message and closes the screen.
 */
package com.ks.wallz.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.DocumentReference;
import app.ui.binding.HomeAdBaseBinding;
import app.storage.DatabasePaths;
import app.ui.base.BaseActivity;
import app.ui.util.SnackbarBuilder;
import app.util.AppUtils;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.HomeAd;

public class PostHomeAdActivity extends BaseActivity {

    public HomeAdBaseBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_ad);
        HomeAd defaultAd = new HomeAd();
        HomeAd homeAd = getIntent().hasExtra("HOME_AD") ? (HomeAd) getIntent().getSerializableExtra("HOME_AD")
                : defaultAd ;
        binding.setAd(homeAd);
        binding.button.setOnClickListener(v -> submitHomeAd());
    }

    public void submitHomeAd(){
        final HomeAd homeAd = binding.mAd;
        // Both the ad URL and the image are required, and a blank one ends the submit silently.
        if (isEmptyText(homeAd.getAdUrl())) return;
        if (isEmptyText(homeAd.getImage())) return;

        OnCompleteListener listener = task -> {
            dismissProgress();
            handleTaskError(PostHomeAdActivity.class, task);
            if (task.isSuccessful()) {
                AppUtils.subscribe("home_ads_version");
                new SnackbarBuilder(PostHomeAdActivity.this).show(getString(R.string.msg_posted));
                finish();
            }
        };
        showDefaultProgress();
        // An empty id decides between creating a document and merging into an existing one.
        if (isEmptyText(homeAd.getId())) {
            DocumentReference ref = DatabasePaths.getInstance().getHomeAdsRef()
                    .document();
            // Setting the id before set() means the stored document contains its own id.
            homeAd.setId(ref.getId());
            ref
                    .set(homeAd)
                    .addOnCompleteListener(listener);

        } else {
            DatabasePaths.getInstance().getHomeAdsRef()
                    .document(homeAd.getId())
                    .set(homeAd, SetOptions.merge())
                    .addOnCompleteListener(listener);
        }
    }
}
