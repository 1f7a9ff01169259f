/*
 * Names the screens that can show ads and looks up each one's ad unit id in the child settings
 * held by AppPreferences. A null result tells the loaders to skip the ad.
 */
package app.ads;

import android.text.TextUtils;

import app.ui.util.AppPreferences;

import com.ks.wallz.data.data.ModelChildSettings;

/**
 * Where an ad shows. The name is the key of the placement's unit id (ad_unit_ids) and provider
 * (ads_provider) in the child settings.
 */
public enum AdPlacement {
    HOME_BOTTOM,
    CATEGORY_BOTTOM,
    DETAIL_BOTTOM,
    IMAGE_DETAIL_FULL_PAGE;

    /**
     * The placement's ad unit id, or null when the child settings give it none or turn its
     * provider off (0).
     */
    public String unitId() {
        ModelChildSettings settings = AppPreferences.getInstance().getChildSettings();
        if (settings == null || settings.getAd_unit_ids() == null) {
            return null;
        }
        // A missing ads_provider map or entry counts as switched on; only an explicit 0 turns the
        // placement off.
        Integer provider = settings.getAds_provider() != null ? settings.getAds_provider().get(name()) : null;
        String unitId = settings.getAd_unit_ids().get(name());
        // && binds tighter than ||, so the result is null when the provider is 0 or the id is
        // empty. For example, provider 1 with id "x" returns "x", while no provider with id ""
        // returns null.
        return provider != null && provider == 0 || TextUtils.isEmpty(unitId) ? null : unitId;
    }
}
