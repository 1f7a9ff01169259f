/*
 * Holds an avatar's small, medium and large urls, filled through the public fields or the setters;
 * any of them may be null.
 */
package com.ks.wallz.data.data;

/**
 * A user's avatar in three sizes, as urls.
 */
public class ProfileImage {
    public String small;
    public String medium;
    public String large;

    public String getSmall() {
        return small;
    }

    public String getMedium() {
        return medium;
    }

    public String getLarge() {
        return large;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setLarge(String large) {
        this.large = large;
    }
}
