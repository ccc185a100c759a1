/*
 * A statistics event that adds no fields of its own, so it inherits writeToParcel from LogAction
 * and parcels only the common fields, which the Parcel constructor called by CREATOR reads back.
 */
package com.tormeren.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用事件统计
 * */
public class CommonLog extends LogAction {
    public CommonLog() {
    }

    protected CommonLog(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CommonLog> CREATOR = new Parcelable.Creator<CommonLog>() {
        @Override
        public CommonLog createFromParcel(Parcel source) {
            return new CommonLog(source);
        }

        @Override
        public CommonLog[] newArray(int size) {
            return new CommonLog[size];
        }
    };
}
