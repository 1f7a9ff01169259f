/*
 * Describes a photo category that data-bound views render and Firestore stores, while the excluded
 * isAdmin and selected flags stay on the device. Setting the selection or the image notifies bound
 * views by numeric property id. The row background, chosen by the selection, then redraws from the
 * current theme.
 */
package com.ks.wallz.data.data;

import com.google.firebase.firestore.Exclude;
import app.util.ThemeUtils;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;

import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.defaultClasses.beansDefault.BaseModel;

import java.io.Serializable;
import java.util.List;

public class Category extends BaseModel implements Serializable {
    public String id;
    public String image;
    /**
     * Firestore skips this flag on read and write, and the isAdmin() getter is also excluded, so
     * neither path stores it.
     */
    @Exclude
    public boolean isAdmin;
    public int likes;
    public int photo_count;
    @Exclude
    public boolean selected;
    public List<String> synonyms;
    public String title;

    static {
        // Runs once when the class first loads, before any instance resolves a drawable, and lets
        // AppCompat load vector drawables that are referenced from other drawable resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Firestore's toObject needs a public no-argument constructor to create instances before it
     * fills the fields.
     */
    public Category() {
    }

    public Category(String id, String title, String image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public int getLikes() {
        return this.likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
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

    public List<String> getSynonyms() {
        return this.synonyms;
    }

    public void setSynonyms(List<String> synonyms) {
        this.synonyms = synonyms;
    }

    @Exclude
    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Passes two generated binding ids to BaseModel's notifyPropertyChanged. These must match
        // the properties that depend on selected, or bound rows keep showing the old state.
        notifyPropertyChanged(15);
        notifyPropertyChanged(12);
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
        // Notifies a single id after the image changes; HomeAd uses the same id for its image.
        notifyPropertyChanged(1);
    }

    public int getPhoto_count() {
        return this.photo_count;
    }

    public void setPhoto_count(int photo_count) {
        this.photo_count = photo_count;
    }

    @Exclude
    public boolean isAdmin() {
        return this.isAdmin;
    }

    public void setAdmin(boolean admin) {
        this.isAdmin = admin;
    }

    @Exclude
    public Drawable getRowBackground() {
        // A selected row resolves the theme attribute to a resource id before loading it;
        // otherwise it gets the fixed disabled background. Both branches need App.instance to
        // exist.
        if (this.selected) {
            return AppCompatResources.getDrawable(App.instance, ThemeUtils.resolveResourceId(App.instance, R.attr.catBackground));
        }
        return AppCompatResources.getDrawable(App.instance, R.drawable.bg_button_round_disable);
    }
}
