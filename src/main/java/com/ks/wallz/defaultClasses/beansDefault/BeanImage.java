/*
 * Pairs an image URL with a bitmap that stays null until assigned.
 */
package com.ks.wallz.defaultClasses.beansDefault;

import android.graphics.Bitmap;

public class BeanImage {

    public String url;
    public Bitmap bitmap;

    public BeanImage(String url) {
        this.url = url;
    }
}
