// Stand-in for com.mikepenz:materialdrawer (util.AbstractDrawerImageLoader): a DrawerImageLoader
// implementation to extend; by itself it loads nothing and gives the default placeholder.
package com.mikepenz.materialdrawer.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public abstract class AbstractDrawerImageLoader implements DrawerImageLoader.IDrawerImageLoader {

    @Override
    public void set(ImageView imageView, Uri uri, Drawable placeholder, String tag) {
        imageView.setImageDrawable(placeholder);
    }

    @Override
    public void cancel(ImageView imageView) {
    }

    @Override
    public Drawable placeholder(Context ctx, String tag) {
        return DrawerUIUtils.getPlaceHolder(ctx);
    }
}
