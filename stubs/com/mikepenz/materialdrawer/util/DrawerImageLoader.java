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

    private IDrawerImageLoader imageLoader;

    private DrawerImageLoader(IDrawerImageLoader loaderImpl) {
        imageLoader = loaderImpl;
    }

    public static DrawerImageLoader init(IDrawerImageLoader loaderImpl) {
        SINGLETON = new DrawerImageLoader(loaderImpl);
        return SINGLETON;
    }

    public static DrawerImageLoader getInstance() {
        if (SINGLETON == null) {
            SINGLETON = new DrawerImageLoader(new AbstractDrawerImageLoader() {
            });
        }
        return SINGLETON;
    }

    /** Hands http(s) and file urls to the loader; false for other schemes. */
    public boolean setImage(ImageView imageView, Uri uri, String tag) {
        String scheme = uri.getScheme();
        if (imageLoader == null || scheme == null || !(scheme.startsWith("http") || scheme.equals("file")
                || scheme.equals("content"))) {
            return false;
        }
        imageLoader.set(imageView, uri, imageLoader.placeholder(imageView.getContext(), tag), tag);
        return true;
    }

    public void cancelImage(ImageView imageView) {
        if (imageLoader != null) {
            imageLoader.cancel(imageView);
        }
    }
}
