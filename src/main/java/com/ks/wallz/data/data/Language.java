/*
 * Describes a language entry that data-bound rows render and users select. Firestore stores every
 * field except the local admin and selected flags. Changing the selection notifies four bound
 * property ids, and the derived getters then swap the text color, row color, check icon and
 * background from the theme. Text and row colors mirror each other: a selected row uses the menu
 * background color for the row and the secondary text color for the text, and an unselected row
 * reverses them.
 */
package com.ks.wallz.data.data;

import com.google.firebase.firestore.Exclude;
import app.util.ThemeUtils;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.defaultClasses.beansDefault.BaseModel;

import java.io.Serializable;

public class Language extends BaseModel implements Serializable {
    public boolean active;
    @Exclude
    public boolean admin;
    /**
     * Gson reads this field from the JSON key country.
     */
    @SerializedName("country")
    public String country;
    public String id;
    public String image;
    public Links links;
    public int photo_count;
    @Exclude
    public boolean selected;
    public String title;

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Links getLinks() {
        return this.links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPhoto_count() {
        return this.photo_count;
    }

    public void setPhoto_count(int photo_count) {
        this.photo_count = photo_count;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Exclude
    public boolean isAdmin() {
        return this.admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    @Exclude
    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        // Notifies four generated binding ids, one for each view property that depends on
        // selected. No other setter here notifies anything, so a changed title or image is not
        // shown until the row rebinds.
        this.selected = selected;
        notifyPropertyChanged(15);
        notifyPropertyChanged(7);
        notifyPropertyChanged(10);
        notifyPropertyChanged(12);
    }

    @Exclude
    public int getTextColor() {
        if (this.selected) {
            return ThemeUtils.resolveColor(App.instance, R.attr.secondaryTextColor);
        }
        return ThemeUtils.resolveColor(App.instance, R.attr.menuBackgroundColor);
    }

    @Exclude
    public int getRowBgColor() {
        if (this.selected) {
            return ThemeUtils.resolveColor(App.instance, R.attr.menuBackgroundColor);
        }
        return ThemeUtils.resolveColor(App.instance, R.attr.secondaryTextColor);
    }

    @Exclude
    public Drawable getCheckDrawable() {
        if (this.selected) {
            return ContextCompat.getDrawable(App.instance, R.drawable.ic_check_24dp);
        }
        return ContextCompat.getDrawable(App.instance, R.drawable.ic_check_invert_24dp);
    }

    @Exclude
    public Drawable getRowBackground() {
        // The theme attribute is first resolved to a resource id, then loaded through
        // AppCompatResources, which can inflate vector drawables on older platforms.
        if (this.selected) {
            return AppCompatResources.getDrawable(App.instance, ThemeUtils.resolveResourceId(App.instance, R.attr.catBackground));
        }
        return AppCompatResources.getDrawable(App.instance, R.drawable.bg_button_round_disable);
    }
}
