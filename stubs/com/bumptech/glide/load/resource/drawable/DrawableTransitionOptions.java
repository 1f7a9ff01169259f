// Stand-in for com.github.bumptech.glide:glide (load.resource.drawable.DrawableTransitionOptions):
// fades a loaded drawable in.
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class DrawableTransitionOptions
        extends TransitionOptions<DrawableTransitionOptions, Drawable> {

    public static DrawableTransitionOptions withCrossFade(int duration) {
        DrawableTransitionOptions options = new DrawableTransitionOptions();
        options.crossFadeDuration = duration;
        return options;
    }
}
