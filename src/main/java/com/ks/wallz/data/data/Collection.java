/*
 * Models a photo collection both as data and as a FastAdapter list item. Gson maps the JSON key
 * private to privateX, and Firestore skips the excluded fields. Every layout decision reads the
 * item_layout preference again; the value "Cards" selects the card layout, ids and views, and any
 * other value selects the plain ones. getType, getLayoutRes, the ViewHolder constructor and
 * bindView must all see the same preference value. The holder fills only the fields of one layout,
 * and bindView writes to the fields of whichever layout it reads.
 */
package com.ks.wallz.data.data;

import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.firestore.Exclude;
import app.util.AppUtils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class Collection extends AbstractItem<Collection, Collection.ViewHolder> {
    public Photo cover_photo;
    public String description;
    public int id;
    public String likes;
    /**
     * Firestore neither writes nor reads links, and the getter is excluded as well.
     */
    @Exclude
    public Links links;
    public List<String> photos;
    /**
     * private is a Java keyword, so the field takes another name and Gson maps it back.
     */
    @SerializedName("private")
    public boolean privateX;
    public String published_at;
    @Exclude
    public String share_key;
    public String title;
    public int total_photos;
    public User user;
    @Exclude
    public boolean curated;

    public Photo getCover_photo() {
        return this.cover_photo;
    }

    public String getDescription() {
        return this.description;
    }

    public int getId() {
        return this.id;
    }

    // Only the "Cards" setting has its own layout; "List" and "Grid" share the plain one
    @Override
    public int getLayoutRes() {
        // Falls back to "Grid" when the preference is unset, and any value other than "Cards" gets
        // the plain layout.
        String layout = PreferenceManager.getDefaultSharedPreferences(App.instance).getString("item_layout", "Grid");
        switch (layout) {
            case "Cards":
                return R.layout.item_collection_card;
            case "List":
            case "Grid":
            default:
                return R.layout.item_collection;
        }
    }

    public String getLikes() {
        return this.likes;
    }

    @Exclude
    public Links getLinks() {
        return this.links;
    }

    public List<String> getPhotos() {
        return this.photos;
    }

    public String getPublished_at() {
        return this.published_at;
    }

    @Exclude
    public String getShare_key() {
        return this.share_key;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTotal_photos() {
        return this.total_photos;
    }

    @Override
    public int getType() {
        // The type id must differ between layouts so that RecyclerView never reuses a card holder
        // for a plain row. For example, with "Cards" set the type is item_collection_card, and
        // only holders with card fields are recycled for it.
        String layout = PreferenceManager.getDefaultSharedPreferences(App.instance).getString("item_layout", "Grid");
        switch (layout) {
            case "Cards":
                return R.id.item_collection_card;
            case "List":
            case "Grid":
            default:
                return R.id.item_collection;
        }
    }

    public User getUser() {
        return this.user;
    }

    @Exclude
    public boolean isCurated() {
        return this.curated;
    }

    public boolean isPrivateX() {
        return this.privateX;
    }

    public void setCover_photo(Photo cover_photo) {
        this.cover_photo = cover_photo;
    }

    public void setCurated(boolean curated) {
        this.curated = curated;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setPrivateX(boolean privateX) {
        this.privateX = privateX;
    }

    public void setPublished_at(String published_at) {
        this.published_at = published_at;
    }

    public void setShare_key(String share_key) {
        this.share_key = share_key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_photos(int total_photos) {
        this.total_photos = total_photos;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
        // Without a cover or its URLs, the branches below show a placeholder instead.
        if (this.cover_photo != null && this.cover_photo.urls != null) {
            float screenWidth = App.instance.getResources().getDisplayMetrics().widthPixels;
            // Keep the cover's aspect ratio across the full screen width
            float minHeight = screenWidth / ((float) this.cover_photo.width / this.cover_photo.height);
            ImageView coverView;
            // Chooses the image view that the holder filled for the same preference value.
            if (prefs.getString("item_layout", "Grid").equals("Cards")) {
                coverView = holder.coverPhotoCard;
            } else {
                coverView = holder.coverPhoto;
            }
            RequestOptions options = new RequestOptions();
            // Only the grid crops to the center; card and list covers load without cropping.
            if (PreferenceManager.getDefaultSharedPreferences(App.instance).getString("item_layout", "Grid").equals("Grid")) {
                options = options.centerCrop();
            }
            AppUtils.loadImage(coverView, this.cover_photo.getPreferredLoadUrl(), this.cover_photo.color, options);
            coverView.setMinimumHeight((int) minHeight);
        } else if (holder.coverPhotoCard != null) {
            holder.coverPhotoCard.setImageResource(R.drawable.placeholder);
        } else if (holder.coverPhoto != null) {
            holder.coverPhoto.setImageResource(R.drawable.placeholder);
        }
        // The preference must still match the value read when the holder was built, or the text
        // field used here is null.
        if (prefs.getString("item_layout", "Grid").equals("Cards")) {
            holder.collectionNameCard.setText(this.title);
            // The count is passed as a string into the photos format, so 12 photos insert "12".
            holder.collectionSizeCard.setText(App.instance.getResources()
                    .getString(R.string.photos, String.valueOf(this.total_photos)));
        } else {
            holder.collectionName.setText(this.title);
            holder.collectionSize.setText(App.instance.getResources()
                    .getString(R.string.photos, String.valueOf(this.total_photos)));
        }
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Caches the child views of one row. Only the three fields of the layout chosen at
     * construction are set, and the other three stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverPhotoCard;
        public TextView collectionNameCard;
        public TextView collectionSizeCard;
        public ImageView coverPhoto;
        public TextView collectionName;
        public TextView collectionSize;

        public ViewHolder(View view) {
            super(view);
            if (PreferenceManager.getDefaultSharedPreferences(App.instance).getString("item_layout", "Grid").equals("Cards")) {
                coverPhotoCard = view.findViewById(R.id.item_collection_card_img);
                collectionNameCard = view.findViewById(R.id.item_collection_card_name);
                collectionSizeCard = view.findViewById(R.id.item_collection_card_size);
            } else {
                coverPhoto = view.findViewById(R.id.item_collection_img);
                collectionName = view.findViewById(R.id.item_collection_name);
                collectionSize = view.findViewById(R.id.item_collection_size);
            }
        }
    }
}
