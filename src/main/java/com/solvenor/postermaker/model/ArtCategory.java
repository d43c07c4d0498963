/*
 * Parcelable form of an art catalogue tab, so a category and all its Art items can be passed
 * between screens in a Bundle.
 */
package com.solvenor.postermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** One tab of the art catalogue JSON: its name and its arts. */
public class ArtCategory implements Parcelable {
    private String name;
    private List<Art> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<Art> getList() {
        return list;
    }

    /**
     * Reads in the order writeToParcel writes: name, then the arts rebuilt one by one through
     * Art.CREATOR; changing either side alone breaks restoring.
     */
    protected ArtCategory(Parcel in) {
        name = in.readString();
        list = in.createTypedArrayList(Art.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArtCategory> CREATOR = new Creator<ArtCategory>() {
        @Override
        public ArtCategory createFromParcel(Parcel in) {
            return new ArtCategory(in);
        }

        @Override
        public ArtCategory[] newArray(int size) {
            return new ArtCategory[size];
        }
    };
}
