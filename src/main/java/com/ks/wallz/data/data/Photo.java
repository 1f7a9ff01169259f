/*
 * Serves as both the stored photo model and a FastAdapter list item. The item side reads the
 * "item_layout" preference on every call to choose the layout and its matching type id, and
 * bindView sizes and loads the image for that type. The preferred-url getters read urls, plus the
 * download-quality preference for downloads, so a changed setting applies to the next call without
 * rebuilding the photo. Getters marked @Exclude are left out of Firestore mapping.
 */
package com.ks.wallz.data.data;

import app.util.AppUtils;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.firestore.Exclude;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * A photo (prod/media/images/{id}) and its list item, whose layout follows the "item_layout"
 * preference ("Grid" by default) as Collection's does.
 */
public class Photo extends AbstractItem<Photo, Photo.ViewHolder> {
    /**
     * Document id, which InfoDialog also uses to ask the API for details.
     */
    public String id;
    public Urls urls;
    public User user;
    public int likes;
    public int downloads;
    public int whatsapp_shares;
    public int other_shares;
    /**
     * The "popular" lists order on it, so new photos must carry it.
     */
    public int total_actions;
    /**
     * Width and height in pixels; bindView uses them for the aspect ratio, and 0 means unknown.
     */
    public int width;
    public int height;
    /**
     * Passed to AppUtils.loadImage together with the image url.
     */
    public String color;
    public long created_at;
    public String country;
    public List<String> categories;
    public String language;
    public Location location;
    public boolean liked_by_user;

    /**
     * Where a photo was taken; either part may be missing.
     */
    public static class Location {
        public String city;
        public String country;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Urls getUrls() {
        return urls;
    }

    public void setUrls(Urls urls) {
        this.urls = urls;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public int getWhatsapp_shares() {
        return whatsapp_shares;
    }

    public void setWhatsapp_shares(int whatsapp_shares) {
        this.whatsapp_shares = whatsapp_shares;
    }

    public int getOther_shares() {
        return other_shares;
    }

    public void setOther_shares(int other_shares) {
        this.other_shares = other_shares;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isLiked_by_user() {
        return liked_by_user;
    }

    /**
     * The size shown on screen.
     */
    @Exclude
    public String getPreferredLoadUrl() {
        // Null when the photo carries no urls.
        return urls == null ? null : urls.getRegular();
    }

    /**
     * The size the download-quality setting names ("Full" by default).
     */
    @Exclude
    public String getPreferredDownloadUrl() {
        if (urls == null) return null;
        // Read on every call, so a changed setting applies to the next download.
        String quality = PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString(App.instance.getString(R.string.key_download_quality), "Full");
        switch (quality) {
            case "Raw":
                return urls.getRaw();
            case "Regular":
                return urls.getRegular();
            case "Small":
                return urls.getSmall();
            case "Thumb":
                return urls.getThumb();
            // "Full" and any unrecognised value both give the full size.
            default:
                return urls.getFull();
        }
    }

    /**
     * Set as wallpaper in the download quality.
     */
    @Exclude
    public String getPreferredWallpaperUrl() {
        // Returns the same url as getPreferredDownloadUrl, so the download-quality setting also
        // decides the wallpaper size.
        return getPreferredDownloadUrl();
    }

    @Override
    public int getLayoutRes() {
        // Read on every call. A changed preference reaches items already on screen only when the
        // list is rebuilt, which the settings screen forces by relaunching the app.
        switch (PreferenceManager.getDefaultSharedPreferences(App.instance).getString("item_layout", "Grid")) {
            case "Cards":
                return R.layout.item_image_card;
            case "List":
                return R.layout.item_image;
            default:
                return R.layout.item_image_grid;
        }
    }

    /**
     * One type id per layout, as getLayoutRes.
     */
    @Override
    public int getType() {
        // Must match getLayoutRes case for case: RecyclerView reuses views by type, so each layout
        // needs its own id or a view of one layout would be bound as another.
        switch (PreferenceManager.getDefaultSharedPreferences(App.instance).getString("item_layout", "Grid")) {
            case "Cards":
                return R.id.item_image_card;
            case "List":
                return R.id.item_image;
            default:
                return R.id.item_image_grid;
        }
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        RequestOptions options = new RequestOptions();
        // The grid crops to its cells; List and Cards keep the photo's aspect ratio across the
        // screen width.
        if (getType() == R.id.item_image_grid) {
            options = options.centerCrop();
        } else if (width > 0 && height > 0) {
            float screenWidth = App.instance.getResources().getDisplayMetrics().widthPixels;
            // Example: a 4000×3000 photo on a 1080 px wide screen gets 1080 × 3000 / 4000 = 810
            // px. The math is done in float, and the cast then truncates.
            holder.image.setMinimumHeight((int) (screenWidth * height / width));
        }
        AppUtils.loadImage(holder.image, getPreferredLoadUrl(), color, options);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holds the image of whichever item layout was inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        /**
         * Each layout names its image view differently; the lookups try the grid, then the card,
         * then the list id, and image stays null if none is found.
         */
        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_image_grid_img);
            if (image == null) image = view.findViewById(R.id.item_image_card_img);
            if (image == null) image = view.findViewById(R.id.item_image_img);
        }
    }
}
