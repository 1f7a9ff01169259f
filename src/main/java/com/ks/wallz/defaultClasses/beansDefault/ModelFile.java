/*
 * Describes one file on disk for data-bound lists: its name, size, extension, path and a selection
 * flag. newInstance builds an entry from a File. The Parcelable methods write and read the five
 * fields in one fixed order so that an entry can be sent between components.
 */
package com.ks.wallz.defaultClasses.beansDefault;

import app.ui.util.FileUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ModelFile extends BaseModel implements Parcelable
{
    public String fileName;
    public long sizeInBytes;
    public String extension;
    public String path;
    public boolean selected;

    public ModelFile() {
    }

    /**
     * Fills every field from the file, and File.length() gives 0 for a missing file. Selection
     * starts as false and is set through its setter, so a change notification fires even during
     * creation.
     */
    public static ModelFile newInstance(File file)
    {
        ModelFile modelFile = new ModelFile();
        modelFile.setPath(file.getAbsolutePath());
        modelFile.setSizeInBytes(file.length());
        modelFile.setFileName(file.getName());
        modelFile.setExtension(FileUtils.getInstance().getFileExtension(file.getAbsolutePath()));
        modelFile.setSelected(false);

        return modelFile;
    }

    public String getExtension() {
        return extension;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public long getSizeInBytes() {
        return sizeInBytes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Only this setter notifies bindings, and the other setters change their fields without
     * updating bound views.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        // data binding id of the "selected" property
        notifyPropertyChanged(15);
    }

    public void setSizeInBytes(long sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.fileName);
        dest.writeLong(this.sizeInBytes);
        dest.writeString(this.extension);
        dest.writeString(this.path);
        // The flag travels as one byte, 1 for true and 0 for false, and reading treats any nonzero
        // byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public ModelFile(Parcel in)
    {
        // Fields are read in exactly the order writeToParcel writes them, and reordering either
        // side corrupts every value after the change.
        this.fileName = in.readString();
        this.sizeInBytes = in.readLong();
        this.extension = in.readString();
        this.path = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ModelFile> CREATOR = new Parcelable.Creator<ModelFile>()
    {
        @Override
        public ModelFile createFromParcel(Parcel source) {
            return new ModelFile(source);
        }

        @Override
        public ModelFile[] newArray(int size) {
            return new ModelFile[size];
        }
    };
}
