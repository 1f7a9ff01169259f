/*
 * Shows one photo full screen: it takes the photo held in App, loads its full-size url with high
 * priority over a placeholder, and closes itself at once when there is no photo or no urls.
 */
package com.ks.wallz.activities;

import android.os.Bundle;
import android.widget.ImageView;

import app.ui.adapter.ImageBindingAdapter;
import app.ui.base.BaseActivity;

import com.bumptech.glide.Priority;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.data.data.Photo;

/**
 * Full-screen preview of the photo that the detail screen put in App (setSelectedPhoto), in its
 * full size.
 */
public class PreviewProjectActivity extends BaseActivity {

    public ImageView imgPreview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        imgPreview = findViewById(R.id.imgPreview);
        Photo photo = App.instance.getSelectedPhoto();
        // Without this check, getUrls().getFull() would throw on a missing photo.
        if (photo == null || photo.getUrls() == null) {
            finish();
            return;
        }
        ImageBindingAdapter.loadImage(imgPreview, photo.getUrls().getFull(),
                getDrawableCompat(R.drawable.placeholder), null, Priority.HIGH);
    }
}
