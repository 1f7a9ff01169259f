/*
 * Holds the collection, photo, user and links returned after a photo change.
 */
package com.ks.wallz.data.data;

public class ChangeCollectionPhotoResult {
    public Collection collection;
    public Links links;
    public Photo photo;
    public User user;
}
