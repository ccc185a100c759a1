/*
 * Records a key property set from the float view: the game package it applies to, the property's
 * name and a numeric device mode. These three are parcelled after the common LogAction fields, and
 * the Parcel constructor reads them in the same order, so the two lists have to change together.
 */
package com.tormeren.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 悬浮窗按键属性设置统计
 * */
public class FloatViewKeyPropertyStatisticsLog extends LogAction {
    private String gamePackage;
    private String propertyName;
    /**
     * Defaults to 0 when setDeviceMode is never called; that value is parcelled as is.
     */
    private int deviceMode;

    public FloatViewKeyPropertyStatisticsLog() {
    }

    public void setGamePackage(String gamePackage) {
        this.gamePackage = gamePackage;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setDeviceMode(int deviceMode) {
        this.deviceMode = deviceMode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.gamePackage);
        dest.writeString(this.propertyName);
        dest.writeInt(this.deviceMode);
    }

    protected FloatViewKeyPropertyStatisticsLog(Parcel in) {
        super(in);
        this.gamePackage = in.readString();
        this.propertyName = in.readString();
        // Read last, matching the final writeInt in writeToParcel.
        this.deviceMode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FloatViewKeyPropertyStatisticsLog> CREATOR = new Parcelable.Creator<FloatViewKeyPropertyStatisticsLog>() {
        @Override
        public FloatViewKeyPropertyStatisticsLog createFromParcel(Parcel source) {
            return new FloatViewKeyPropertyStatisticsLog(source);
        }

        @Override
        public FloatViewKeyPropertyStatisticsLog[] newArray(int size) {
            return new FloatViewKeyPropertyStatisticsLog[size];
        }
    };
}
