/*
 * Builds a banner ad view for a placement, puts it in the given container, and keeps the container
 * hidden until the ad reports that it has loaded. Either constructor takes the context from an
 * Activity, or from a Fragment's activity. loadConfig creates the view and requests the ad.
 * destroy releases the view and takes it out of the container. loadConfig reads admobAdSize when
 * it sizes the new view, so a change only counts if it is made before that call.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner for a placement into a container, which stays hidden until an ad loads.
 */
public class AdBannerLoader {

    public final Context context;
    public final LinearLayout container;
    public AdSize admobAdSize = AdSize.SMART_BANNER;
    public AdView adView;

    public AdBannerLoader(Fragment fragment, LinearLayout container) {
        // getActivity returns null while the fragment is not attached; loadConfig then sees a null
        // context and returns without building a view.
        this(fragment.getActivity(), container);
    }

    public AdBannerLoader(Activity activity, LinearLayout container) {
        this.context = activity;
        this.container = container;
    }

    /**
     * Does nothing when the placement has no unit id.
     */
    public void loadConfig(AdPlacement placement) {
        String unitId = placement.unitId();
        // The container is hidden before the early return, so a placement without a unit id also
        // hides a banner left visible by an earlier call.
        container.setVisibility(View.GONE);
        if (unitId == null || context == null) {
            return;
        }
        adView = new AdView(context);
        adView.setAdSize(admobAdSize);
        adView.setAdUnitId(unitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }
        });
        // Clearing the container first means only this new banner is shown in it.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void destroy() {
        if (adView != null) {
            adView.destroy();
            // The view is destroyed before it is removed, and the field is cleared, so a second
            // destroy call does nothing.
            container.removeView(adView);
            adView = null;
        }
    }
}
