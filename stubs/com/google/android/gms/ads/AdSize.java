// Stand-in for com.google.android.gms:play-services-ads (AdSize): a banner size.
package com.google.android.gms.ads;

public final class AdSize {
    // Full width, automatic height.
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
