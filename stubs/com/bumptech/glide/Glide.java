// Stand-in for com.github.bumptech.glide:glide (Glide): the entry point for loads, and the disk
// cache folder (image_manager_disk_cache under the app's cache dir) that downloads go to.
package com.bumptech.glide;

import android.content.Context;

import java.io.File;

public class Glide {
    private static final String DEFAULT_DISK_CACHE_DIR = "image_manager_disk_cache";

    private static Glide glide;

    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static synchronized Glide get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (glide == null || glide.context != app) {
            glide = new Glide(app);
        }
        return glide;
    }

    public static File getPhotoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), DEFAULT_DISK_CACHE_DIR);
        dir.mkdirs();
        return dir;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public void clearDiskCache() {
        File[] files = getPhotoCacheDir(context).listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
