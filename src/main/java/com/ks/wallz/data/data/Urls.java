/*
 * Holds one photo's image urls from raw down to thumb. Photo chooses among them: regular for
 * display, the download-quality choice for downloads and wallpapers, and full for the preview
 * screen. Any field may be null.
 */
package com.ks.wallz.data.data;

/**
 * The sizes of one photo's image, as urls.
 */
public class Urls {
    public String raw;
    public String full;
    public String regular;
    public String small;
    public String thumb;

    public String getRaw() {
        return raw;
    }

    public String getFull() {
        return full;
    }

    public String getRegular() {
        return regular;
    }

    public String getSmall() {
        return small;
    }

    public String getThumb() {
        return thumb;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
