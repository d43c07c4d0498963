package com.solvenor.postermaker.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.File;

import app.art.ArtDownloader;

/**
 * One clip art of the catalogue JSON: its file name in Storage (title), the image shown in the
 * grid (path) and the one shown while it downloads (thumbPath).
 */
public class Art implements Parcelable {
    /**
     * The title is also the local file name, so arts with the same title share one file.
     */
    @SerializedName("title")
    private String mTitle;
    private String path;
    private String thumbPath;

    public String getmTitle() {
        return mTitle;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    /** Where the downloaded art is kept: the app's art folder, under its title. */
    public File getLocalFile(Context context) {
        // A null title throws a NullPointerException here.
        return new File(ArtDownloader.getArtDir(context), mTitle);
    }

    /**
     * Fields are read in the order writeToParcel writes them; change both together.
     */
    protected Art(Parcel in) {
        mTitle = in.readString();
        path = in.readString();
        thumbPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(path);
        dest.writeString(thumbPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Art> CREATOR = new Creator<Art>() {
        @Override
        public Art createFromParcel(Parcel in) {
            return new Art(in);
        }

        @Override
        public Art[] newArray(int size) {
            return new Art[size];
        }
    };
}
