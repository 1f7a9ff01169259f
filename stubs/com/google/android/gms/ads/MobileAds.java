// Stand-in for com.google.android.gms:play-services-ads (MobileAds): the ads SDK start; there is no
// ad server here, so it only notes that it ran.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("Ads", "Mobile Ads initialized (no ads are served here)");
    }
}
