/*
 * Holds a photo's camera details. Maker, model, aperture, exposure time and focal length are text,
 * and ISO is a number. The getters and setters only copy fields without checks, so null strings
 * pass through unchanged. An ISO that was never set stays at 0, which callers cannot tell apart
 * from a real zero.
 */
package com.ks.wallz.data.data;

public class Exif {
    public String aperture;
    public String focal_length;
    public String make;
    public String exposure_time;
    public String model;
    public int iso;

    public String getAperture() {
        return this.aperture;
    }

    public String getExposure_time() {
        return this.exposure_time;
    }

    public String getFocal_length() {
        return this.focal_length;
    }

    public int getIso() {
        return this.iso;
    }

    public String getMake() {
        return this.make;
    }

    public String getModel() {
        return this.model;
    }

    public void setAperture(String aperture) {
        this.aperture = aperture;
    }

    public void setExposure_time(String exposure_time) {
        this.exposure_time = exposure_time;
    }

    public void setFocal_length(String focal_length) {
        this.focal_length = focal_length;
    }

    public void setIso(int iso) {
        this.iso = iso;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
