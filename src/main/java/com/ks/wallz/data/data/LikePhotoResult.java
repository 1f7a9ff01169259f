/*
 * Pairs a Photo with a User in one public-field holder.
 */
package com.ks.wallz.data.data;

public class LikePhotoResult {
    public Photo photo;
    public User user;
}
