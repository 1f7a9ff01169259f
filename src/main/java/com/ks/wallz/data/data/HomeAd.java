/*
 * Describes a home screen ad with an id, a target URL, an image and a priority. Firestore stores
 * it without the local isAdmin flag. Only the image setter notifies bound views, so changes to the
 * other fields do not refresh a bound row.
 */
package com.ks.wallz.data.data;

import com.google.firebase.firestore.Exclude;

import com.google.gson.annotations.SerializedName;
import com.ks.wallz.defaultClasses.beansDefault.BaseModel;

import java.io.Serializable;

public class HomeAd extends BaseModel implements Serializable {
    public String adUrl;
    public String id;
    public String image;
    /**
     * Firestore skips this flag, and isAdmin() is excluded too, so the flag never reaches storage.
     */
    @Exclude
    public boolean isAdmin;
    /**
     * Gson reads this field from the JSON key priority.
     */
    @SerializedName("priority")
    public int priority;

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdUrl() {
        return this.adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
        // Uses the same property id as Category's image setter, so bound image views reload.
        notifyPropertyChanged(1);
    }

    @Exclude
    public boolean isAdmin() {
        return this.isAdmin;
    }

    public void setAdmin(boolean admin) {
        this.isAdmin = admin;
    }
}
