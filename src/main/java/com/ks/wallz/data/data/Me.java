/*
 * Public-field holder for one account's name, email, bio, location, portfolio and social handles,
 * Links, and counts of collections, likes, photos, remaining uploads and downloads.
 */
package com.ks.wallz.data.data;

public class Me {
    public String username;
    public String first_name;
    public String last_name;
    public String email;
    public String portfolio_url;
    public String bio;
    public String location;
    public String instagram_username;
    public int total_collections;
    public int total_likes;
    public int total_photos;
    public Links links;
    public int uploads_remaining;
    public int downloads;

}
