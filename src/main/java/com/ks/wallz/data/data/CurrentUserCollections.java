/*
 * Holds one collection's summary: id, title, cover photo, owner, links, publish time and curated
 * flag.
 */
package com.ks.wallz.data.data;

public class CurrentUserCollections {
    public Photo cover_photo;
    public boolean curated;
    public int id;
    public Links links;
    public String published_at;
    public String title;
    public User user;
}
