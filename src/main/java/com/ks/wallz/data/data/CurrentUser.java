/*
 * Plain holder for a user profile: names, email, bio, location, social handle, links, and counts
 * of photos, likes, collections, downloads and remaining uploads.
 */
package com.ks.wallz.data.data;

public class CurrentUser {
    public String bio;
    public int downloads;
    public String email;
    public String first_name;
    public String instagram_username;
    public String last_name;
    public Links links;
    public String location;
    public String portfolio_url;
    public int total_collections;
    public int total_likes;
    public int total_photos;
    public int uploads_remaining;
    public String username;
}
