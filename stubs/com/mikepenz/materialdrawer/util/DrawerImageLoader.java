// Stand-in for com.mikepenz:materialdrawer (util.DrawerImageLoader): the one loader of the drawer's
// url images; the app hands in the implementation that fetches them (init).
package com.mikepenz.materialdrawer.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class DrawerImageLoader {

    public enum Tags {
        PROFILE, PROFILE_DRAWER_ITEM, ACCOUNT_HEADER
    }

    public interface IDrawerImageLoader {
        void set(ImageView imageView, Uri uri, Drawable placeholder, String tag);

        void cancel(ImageView imageView);

        Drawable placeholder(Context ctx, String tag);
    }

    private static DrawerImageLoader SINGLETON;

    private final IDrawerImageLoader imageLoader;

    private DrawerImageLoader(IDrawerImageLoader loaderImpl) {
        imageLoader = loaderImpl;
    }

    public static DrawerImageLoader init(IDrawerImageLoader loaderImpl) {
        SINGLETON = new DrawerImageLoader(loaderImpl);
        return SINGLETON;
    }

    public static DrawerImageLoader getInstance() {
        return SINGLETON;
    }

    /** Hands http(s), file and content urls to the loader; other schemes show nothing. */
    public void setImage(ImageView imageView, Uri uri, String tag) {
        String scheme = uri.getScheme();
        if (scheme != null && (scheme.startsWith("http") || scheme.equals("file") || scheme.equals("content"))) {
            imageLoader.set(imageView, uri, imageLoader.placeholder(imageView.getContext(), tag), tag);
        }
    }

    public void cancelImage(ImageView imageView) {
        imageLoader.cancel(imageView);
    }
}
