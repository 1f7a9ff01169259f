// Stand-in for com.github.bumptech.glide:glide (RequestManager): starts loads for one context, and
// cancels the load running for a view.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(context, Drawable.class);
    }

    public RequestBuilder<File> downloadOnly() {
        return new RequestBuilder<>(context, File.class);
    }

    public RequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public void clear(View view) {
        // Only stops the pending load, while Glide also resets the view to its placeholder.
        RequestBuilder.running.remove(view);
    }
}
