// Stand-in for com.github.bumptech.glide:glide (RequestManager): starts loads for one context and
// keeps the load running for each view, so a new load or clear(view) cancels the one before.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestManager {
    private static final Map<View, Runnable> running = new WeakHashMap<>();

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
        Runnable clear = running.remove(view);
        if (clear != null) clear.run();
    }

    /** Makes {@code clear} the way to cancel the view's load, cancelling the one before. */
    static void track(View view, Runnable clear) {
        Runnable previous = running.put(view, clear);
        if (previous != null) previous.run();
    }

    static void untrack(View view, Runnable clear) {
        if (running.get(view) == clear) running.remove(view);
    }
}
