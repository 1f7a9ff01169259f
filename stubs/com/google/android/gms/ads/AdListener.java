// Stand-in for com.google.android.gms:play-services-ads (AdListener): ad events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
