// Stand-in for com.github.bumptech.glide:glide (request.RequestOptions): placeholder, error image,
// priority and scaling of a load. Like the real options, each call changes and returns this object.
// Loads run in the order they start, so the priority is taken but not kept.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

public class RequestOptions {
    private Drawable placeholder;
    private int placeholderId;
    private Drawable errorPlaceholder;
    private int errorId;
    private boolean centerCrop;

    public RequestOptions placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(Drawable drawable) {
        errorPlaceholder = drawable;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestOptions priority(Priority priority) {
        return this;
    }

    public RequestOptions centerCrop() {
        centerCrop = true;
        return this;
    }

    public final Drawable getPlaceholderDrawable() {
        return placeholder;
    }

    public final int getPlaceholderId() {
        return placeholderId;
    }

    public final Drawable getErrorPlaceholder() {
        return errorPlaceholder;
    }

    public final int getErrorId() {
        return errorId;
    }

    public final boolean isTransformationSet() {
        return centerCrop;
    }
}
