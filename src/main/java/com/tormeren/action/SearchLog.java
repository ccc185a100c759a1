/*
 * Logs a search with its keyword and parcels it: writeToParcel appends the keyword after the
 * parent's data, and the protected Parcel constructor, used by CREATOR, reads it back in that
 * order.
 */
package com.tormeren.action;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchLog extends LogAction {
    public SearchLog() {
    }

    /**
     * Starts null until setKeyword is called.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.keyword);
    }

    protected SearchLog(Parcel in) {
        super(in);
        // Read after super(in) to match the write order above.
        this.keyword = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchLog> CREATOR = new Parcelable.Creator<SearchLog>() {
        @Override
        public SearchLog createFromParcel(Parcel source) {
            return new SearchLog(source);
        }

        @Override
        public SearchLog[] newArray(int size) {
            return new SearchLog[size];
        }
    };
}
