// Stand-in for com.mikepenz:materialdrawer (holder.ImageHolder): an image given as a drawable
// resource or as a url; urls go through the DrawerImageLoader.
package com.mikepenz.materialdrawer.holder;

import android.net.Uri;
import android.widget.ImageView;

import com.mikepenz.materialdrawer.util.DrawerImageLoader;

public class ImageHolder {
    private Uri mUri;
    private int mIconRes = -1;

    public ImageHolder(String url) {
        mUri = Uri.parse(url);
    }

    public ImageHolder(int iconRes) {
        mIconRes = iconRes;
    }

    public Uri getUri() {
        return mUri;
    }

    /** Puts the image into the view; false when there is nothing to show. */
    public boolean applyTo(ImageView imageView, String tag) {
        if (mUri != null) {
            return DrawerImageLoader.getInstance().setImage(imageView, mUri, tag);
        }
        if (mIconRes != -1) {
            imageView.setImageResource(mIconRes);
            return true;
        }
        return false;
    }

    public static boolean applyTo(ImageHolder imageHolder, ImageView imageView, String tag) {
        return imageHolder != null && imageView != null && imageHolder.applyTo(imageView, tag);
    }
}
