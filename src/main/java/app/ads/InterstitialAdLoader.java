/*
 * Loads a full-page ad for a placement, shows it from the load callback, then tells the caller
 * through ShownListener. The interstitialAd field is shared by load and destroy. destroy removes
 * the ad's listener and clears the field, so an ad that finishes loading afterwards is not shown.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads a full-page ad for a placement and shows it as soon as it has loaded.
 */
public class InterstitialAdLoader {

    /**
     * Told when the ad is shown.
     */
    public interface ShownListener {
        void onShown();
    }

    public InterstitialAd interstitialAd;

    /**
     * Does nothing when the placement has no unit id.
     */
    public void load(Activity activity, AdPlacement placement, ShownListener listener) {
        String unitId = placement.unitId();
        if (unitId == null) {
            return;
        }
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // When destroy has cleared the field or the activity is finishing, nothing is
                // shown and the listener is not told.
                if (interstitialAd != null && !activity.isFinishing()) {
                    interstitialAd.show();
                    listener.onShown();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
    }
}
