// Stand-in for com.github.bumptech.glide:glide (request.RequestOptions): placeholder, error image,
// priority and scaling of a load. Like the real options, each call changes and returns this object.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

public class RequestOptions {
    private Drawable placeholder;
    private int placeholderId;
    private Drawable errorPlaceholder;
    private int errorId;
    private Priority priority;
    private boolean centerCrop;

    public RequestOptions placeholder(Drawable drawable) {
        placeholder = drawable;
        placeholderId = 0;
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholder = null;
        return this;
    }

    public RequestOptions error(Drawable drawable) {
        errorPlaceholder = drawable;
        errorId = 0;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        errorPlaceholder = null;
        return this;
    }

    public RequestOptions priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public RequestOptions centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Takes over what the given options set explicitly. */
    public RequestOptions apply(RequestOptions o) {
        if (o.placeholder != null || o.placeholderId != 0) {
            placeholder = o.placeholder;
            placeholderId = o.placeholderId;
        }
        if (o.errorPlaceholder != null || o.errorId != 0) {
            errorPlaceholder = o.errorPlaceholder;
            errorId = o.errorId;
        }
        if (o.priority != null) priority = o.priority;
        centerCrop |= o.centerCrop;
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
