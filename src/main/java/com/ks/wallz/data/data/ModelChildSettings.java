/*
 * Settings record that Gson fills from the JSON keys named in each @SerializedName annotation: ad
 * unit ids, an ad provider mapping, an app version code, update and posting flags, release notes
 * and a share link. Each public field also has a getter and setter that only read or assign it, so
 * callers may use either way.
 */
package com.ks.wallz.data.data;

import com.google.gson.annotations.SerializedName;

import com.ks.wallz.defaultClasses.beansDefault.BaseModel;

import java.util.HashMap;

public class ModelChildSettings extends BaseModel {

    @SerializedName("ad_unit_ids")
    public HashMap<String, String> ad_unit_ids;

    /**
     * Values are Integer, so looking up an absent key returns null, and unboxing that into an int
     * throws NullPointerException.
     */
    @SerializedName("ads_provider")
    public HashMap<String, Integer> ads_provider;

    @SerializedName("app_version_code")
    public int app_version_code;

    /**
     * With no explicit constructor Gson can use the default one, so this initializer runs and the
     * value stays false when the JSON lacks the key; the same holds for only_admin_can_post.
     */
    @SerializedName("is_critical_update")
    public boolean is_critical_update = false;

    @SerializedName("release_notes")
    public String release_notes;

    @SerializedName("only_admin_can_post")
    public boolean only_admin_can_post = false;

    @SerializedName("share_app_link")
    public String share_app_link;

    public HashMap<String, String> getAd_unit_ids() {
        return ad_unit_ids;
    }

    public HashMap<String, Integer> getAds_provider() {
        return ads_provider;
    }

    public int getApp_version_code() {
        return app_version_code;
    }

    public String getRelease_notes() {
        return release_notes;
    }

    public String getShare_app_link() {
        return share_app_link;
    }

    public boolean isIs_critical_update() {
        return is_critical_update;
    }

    public boolean isOnly_admin_can_post() {
        return only_admin_can_post;
    }

    public void setAd_unit_ids(HashMap<String, String> ad_unit_ids) {
        this.ad_unit_ids = ad_unit_ids;
    }

    public void setAds_provider(HashMap<String, Integer> ads_provider) {
        this.ads_provider = ads_provider;
    }

    public void setApp_version_code(int app_version_code) {
        this.app_version_code = app_version_code;
    }

    public void setIs_critical_update(boolean is_critical_update) {
        this.is_critical_update = is_critical_update;
    }

    public void setOnly_admin_can_post(boolean only_admin_can_post) {
        this.only_admin_can_post = only_admin_can_post;
    }

    public void setRelease_notes(String release_notes) {
        this.release_notes = release_notes;
    }

    public void setShare_app_link(String share_app_link) {
        this.share_app_link = share_app_link;
    }
}
