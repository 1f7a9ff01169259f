/*
 * Wraps one file reference of any type in a BaseModel so views can bind to it. The no-argument
 * constructor leaves file null until setFile is called, and setFile notifies no bound view.
 */
package com.ks.wallz.data.data;

import com.ks.wallz.defaultClasses.beansDefault.BaseModel;

public class FilePhoto extends BaseModel {
    public Object file;

    public FilePhoto(Object file) {
        this.file = file;
    }

    public Object getFile() {
        return this.file;
    }

    public void setFile(Object file) {
        this.file = file;
    }

    public FilePhoto() {
    }
}
