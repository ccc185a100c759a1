/*
 * Parcelable pair of a numeric category type and a display name, built by SearchActivity and
 * passed in a list to ResultFragment.newInstance.
 */
package com.tormeren.community.ui.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchCategory implements Parcelable {

    private int type;
    private String name;

    public SearchCategory() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.name);
    }

    /**
     * Reads fields in the order writeToParcel writes them, int then string; changing one order
     * without the other corrupts restored objects.
     */
    protected SearchCategory(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<SearchCategory> CREATOR = new Creator<SearchCategory>() {
        @Override
        public SearchCategory createFromParcel(Parcel source) {
            return new SearchCategory(source);
        }

        @Override
        public SearchCategory[] newArray(int size) {
            return new SearchCategory[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
