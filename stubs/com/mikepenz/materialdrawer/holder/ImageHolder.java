// Stand-in for com.mikepenz:materialdrawer (holder.ImageHolder): an image given as a drawable
// resource or as a url; urls go through the DrawerImageLoader.
package com.mikepenz.materialdrawer.holder;

import android.net.Uri;
import android.widget.ImageView;

import com.mikepenz.materialdrawer.util.DrawerImageLoader;

public class ImageHolder {
    private Uri mUri;
    private int mIconRes;

    public ImageHolder(String url) {
        mUri = Uri.parse(url);
    }

    public ImageHolder(int iconRes) {
        mIconRes = iconRes;
    }

    /** Puts the image into the view. */
    public void applyTo(ImageView imageView, String tag) {
        if (mUri != null) {
            DrawerImageLoader.getInstance().setImage(imageView, mUri, tag);
        } else {
            imageView.setImageResource(mIconRes);
        }
    }
}
