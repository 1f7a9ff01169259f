/*
 * Models an account for Firestore and the preferences cache. Static helpers split a single display
 * name into first and last parts, and getFullName joins the parts back. The @Exclude getters and
 * the transient file keep derived or local values out of what is stored.
 */
package com.ks.wallz.data.data;

import android.net.Uri;

import com.google.firebase.firestore.Exclude;

import java.util.List;

/**
 * An account (prod/users/accounts/{uid}), also cached as JSON in the preferences. admin and
 * parent_admin are set locally from the settings' e-mail lists.
 */
public class User {
    /**
     * Account document id; UserProjectActivity compares it with the uid of the profile it shows.
     */
    public String uid;
    public String username;
    public String email;
    public String first_name;
    public String last_name;
    public String number;
    public ProfileImage profile_image;
    public String portfolio_url;
    public String location;
    public String instagram_profile;
    public String bio;
    public List<String> photos;
    public List<String> liked_photos;
    public boolean admin;
    public boolean parent_admin;
    /**
     * A picked avatar waiting for upload; kept out of JSON and Firestore.
     */
    @Exclude
    public transient Uri file;

    /**
     * The part of a display name before the first space.
     */
    public static String getFirstName(String displayName) {
        if (displayName == null) return null;
        // The index is taken on the trimmed string and used on that same string. Example: " ab cd
        // ef " trims to "ab cd ef", the first space is at 2, so the result is "ab".
        int space = displayName.trim().indexOf(' ');
        return space < 0 ? displayName.trim() : displayName.trim().substring(0, space);
    }

    /**
     * The part of a display name after the first space, or null when there is none.
     */
    public static String getLastName(String displayName) {
        if (displayName == null) return null;
        int space = displayName.trim().indexOf(' ');
        // Only the first space splits. "ab cd ef" gives "cd ef", a single word gives null, and the
        // last trim turns "ab  cd" into "cd".
        return space < 0 ? null : displayName.trim().substring(space + 1).trim();
    }

    /**
     * First and last name, leaving out a missing part.
     */
    @Exclude
    public String getFullName() {
        // Empty parts count as missing: first "ab" with last "" gives "ab". If both parts are
        // missing, first_name comes back as it is, null or empty.
        if (last_name == null || last_name.isEmpty()) return first_name;
        if (first_name == null || first_name.isEmpty()) return last_name;
        return first_name + " " + last_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public ProfileImage getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(ProfileImage profile_image) {
        this.profile_image = profile_image;
    }

    public String getPortfolio_url() {
        return portfolio_url;
    }

    public void setPortfolio_url(String portfolio_url) {
        this.portfolio_url = portfolio_url;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getInstagram_profile() {
        return instagram_profile;
    }

    public void setInstagram_profile(String instagram_profile) {
        this.instagram_profile = instagram_profile;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<String> getLiked_photos() {
        return liked_photos;
    }

    public void setLiked_photos(List<String> liked_photos) {
        this.liked_photos = liked_photos;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isParent_admin() {
        return parent_admin;
    }

    public void setParent_admin(boolean parent_admin) {
        this.parent_admin = parent_admin;
    }

    @Exclude
    public Uri getFile() {
        return file;
    }

    public void setFile(Uri file) {
        this.file = file;
    }
}
