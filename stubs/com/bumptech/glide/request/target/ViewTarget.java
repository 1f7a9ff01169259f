// Stand-in for com.github.bumptech.glide:glide (request.target.ViewTarget): a load delivered to a view.
package com.bumptech.glide.request.target;

import android.view.View;

public abstract class ViewTarget<T extends View, Z> implements Target<Z> {
    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }
}
