/*
 * Groups files under a folder name as ModelFile entries and as a separate list of path strings,
 * and can be sent between components as a Parcelable. The two lists are set independently: the
 * two-argument constructor fills only files, while allFilesPath arrives through its setter or from
 * a parcel.
 */
package com.ks.wallz.defaultClasses.beansDefault;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ModelBucket extends BaseModel implements Parcelable
{
    public String folderName;
    public ArrayList<String>allFilesPath;
    public ArrayList<ModelFile>files;

    public ModelBucket(String folderName, ArrayList<ModelFile> files) {
        this.folderName = folderName;
        this.files = files;
    }

    public ArrayList<String> getAllFilesPath() {
        return allFilesPath;
    }

    public ArrayList<ModelFile> getFiles() {
        return files;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * The first file's path serves as the thumbnail, so files [a.jpg, b.jpg] give a.jpg's path and
     * an empty list gives null.
     */
    public String getThumb()
    {
        if(files.size()==0)return null;
        return files.get(0).getPath();
    }

    /**
     * Applies the same first-item rule to allFilesPath, which must have been set beforehand.
     */
    public String getThumbnail()
    {
        if(allFilesPath.size()==0)return null;
        return allFilesPath.get(0);
    }

    public void setAllFilesPath(ArrayList<String> allFilesPath) {
        this.allFilesPath = allFilesPath;
    }

    public void setFiles(ArrayList<ModelFile> files) {
        this.files = files;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order folderName, allFilesPath, files must match the read order in the Parcel
        // constructor.
        dest.writeString(this.folderName);
        dest.writeStringList(this.allFilesPath);
        dest.writeList(this.files);
    }

    public ModelBucket() {
    }

    public ModelBucket(Parcel in)
    {
        this.folderName = in.readString();
        // A null list written by writeStringList reads back as null here.
        this.allFilesPath = in.createStringArrayList();
        // readList appends into an existing list, so an empty one has to be created first.
        this.files = new ArrayList<ModelFile>();
        in.readList(this.files, ModelFile.class.getClassLoader());
    }

    public static final Parcelable.Creator<ModelBucket> CREATOR = new Parcelable.Creator<ModelBucket>()
    {
        @Override
        public ModelBucket createFromParcel(Parcel source) {
            return new ModelBucket(source);
        }

        @Override
        public ModelBucket[] newArray(int size) {
            return new ModelBucket[size];
        }
    };
}
