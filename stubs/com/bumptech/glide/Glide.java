// Stand-in for com.github.bumptech.glide:glide (Glide): the entry point for loads, and the disk
// cache folder (image_manager_disk_cache under the app's cache dir) that downloads go to.
package com.bumptech.glide;

import android.content.Context;

import java.io.File;

public class Glide {
    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide get(Context context) {
        return new Glide(context);
    }

    public static File getPhotoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        return dir;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    /**
     * Runs on any thread here; Glide throws if this is called on the main thread.
     */
    public void clearDiskCache() {
        File[] files = getPhotoCacheDir(context).listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
