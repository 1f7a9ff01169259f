/*
 * Top-level settings record that Gson fills from JSON. It holds a support email, a privacy link,
 * version counters for home ads, categories and languages, two admin lists, an app category map,
 * interstitial delay bounds, a detail-page ad count and rating prompt text. Each public field has
 * a getter and setter that only return or assign it, with no checks or copies.
 */
package com.ks.wallz.data.data;

import com.google.gson.annotations.SerializedName;

import com.ks.wallz.defaultClasses.beansDefault.BaseModel;

import java.util.HashMap;
import java.util.List;

public class ModelSettings extends BaseModel {

    @SerializedName("support_email")
    public String support_email;

    /**
     * Like category_version and language_version, this int stays 0 when the JSON lacks the key, so
     * a missing version reads as 0.
     */
    @SerializedName("home_ads_version")
    public int home_ads_version;

    @SerializedName("category_version")
    public int category_version;

    @SerializedName("language_version")
    public int language_version;

    /**
     * When the key is absent this stays null rather than empty, so check it before iterating;
     * admins_parent behaves the same way.
     */
    @SerializedName("admins")
    public List<String> admins;

    @SerializedName("admins_parent")
    public List<String> admins_parent;

    @SerializedName("apps_category")
    public HashMap<String, String> apps_category;

    public int min_prediction_interstitial_delay_milli;

    /**
     * Stored apart from the minimum above; nothing here relates the two values, so they keep
     * whatever order the data gives them.
     */
    public int max_prediction_interstitial_delay_milli;

    public int detail_full_page_ad_show_count;


    @SerializedName("rate_title")
    public String rate_title;


    @SerializedName("rate_message")
    public String rate_message;

    @SerializedName("privacy_link")
    public String privacy_link;


    /**
     * Returns the held list itself, so changes made through it alter this object's state; the map
     * getter behaves the same way.
     */
    public List<String> getAdmins() {
        return admins;
    }

    public List<String> getAdmins_parent() {
        return admins_parent;
    }

    public HashMap<String, String> getApps_category() {
        return apps_category;
    }

    public int getCategory_version() {
        return category_version;
    }

    public int getDetail_full_page_ad_show_count() {
        return detail_full_page_ad_show_count;
    }

    public int getHome_ads_version() {
        return home_ads_version;
    }

    public int getLanguage_version() {
        return language_version;
    }

    public int getMax_prediction_interstitial_delay_milli() {
        return max_prediction_interstitial_delay_milli;
    }

    public int getMin_prediction_interstitial_delay_milli() {
        return min_prediction_interstitial_delay_milli;
    }

    public String getPrivacy_link() {
        return privacy_link;
    }


    public String getRate_message() {
        return rate_message;
    }

    public String getRate_title() {
        return rate_title;
    }

    public String getSupport_email() {
        return support_email;
    }

    public void setAdmins(List<String> admins) {
        this.admins = admins;
    }

    public void setAdmins_parent(List<String> admins_parent) {
        this.admins_parent = admins_parent;
    }

    public void setApps_category(HashMap<String, String> apps_category) {
        this.apps_category = apps_category;
    }

    public void setCategory_version(int category_version) {
        this.category_version = category_version;
    }

    public void setDetail_full_page_ad_show_count(int detail_full_page_ad_show_count) {
        this.detail_full_page_ad_show_count = detail_full_page_ad_show_count;
    }

    public void setHome_ads_version(int home_ads_version) {
        this.home_ads_version = home_ads_version;
    }

    public void setLanguage_version(int language_version) {
        this.language_version = language_version;
    }

    public void setMax_prediction_interstitial_delay_milli(int max_prediction_interstitial_delay_milli) {
        this.max_prediction_interstitial_delay_milli = max_prediction_interstitial_delay_milli;
    }

    public void setMin_prediction_interstitial_delay_milli(int min_prediction_interstitial_delay_milli) {
        this.min_prediction_interstitial_delay_milli = min_prediction_interstitial_delay_milli;
    }

    public void setPrivacy_link(String privacy_link) {
        this.privacy_link = privacy_link;
    }

    public void setRate_message(String rate_message) {
        this.rate_message = rate_message;
    }

    public void setRate_title(String rate_title) {
        this.rate_title = rate_title;
    }

    public void setSupport_email(String support_email) {
        this.support_email = support_email;
    }
}
