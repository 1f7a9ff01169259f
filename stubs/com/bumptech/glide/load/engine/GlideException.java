// Stand-in for com.github.bumptech.glide:glide (load.engine.GlideException): why a load failed.
package com.bumptech.glide.load.engine;

public final class GlideException extends Exception {
    public GlideException(String detailMessage) {
        super(detailMessage);
    }

    public GlideException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
