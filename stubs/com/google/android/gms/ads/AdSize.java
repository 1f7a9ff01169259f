// Stand-in for com.google.android.gms:play-services-ads (AdSize): a banner size.
package com.google.android.gms.ads;

public final class AdSize {
    // Full width, automatic height.
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
