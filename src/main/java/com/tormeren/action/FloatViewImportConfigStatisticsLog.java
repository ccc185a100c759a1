/*
 * Records an import of a configuration from the float view, naming the profile key, the
 * configuration title and a numeric configuration type. These fields are written after the common
 * LogAction fields and read back in the same order by the Parcel constructor, which CREATOR calls
 * when the event is unparcelled.
 */
package com.tormeren.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 悬浮窗导入配置统计
 * */
public class FloatViewImportConfigStatisticsLog extends LogAction {
    private String profileKey;
    private String configTitle;
    /**
     * Stays 0 unless setConfigType is called, and that 0 is parcelled like any other value.
     */
    private int configType;

    public FloatViewImportConfigStatisticsLog() {
    }

    public void setProfileKey(String profileKey) {
        this.profileKey = profileKey;
    }

    public void setConfigTitle(String configTitle) {
        this.configTitle = configTitle;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.profileKey);
        dest.writeString(this.configTitle);
        dest.writeInt(this.configType);
    }

    protected FloatViewImportConfigStatisticsLog(Parcel in) {
        super(in);
        this.profileKey = in.readString();
        this.configTitle = in.readString();
        // readInt must stay last to match the writeInt at the end of writeToParcel.
        this.configType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FloatViewImportConfigStatisticsLog> CREATOR = new Parcelable.Creator<FloatViewImportConfigStatisticsLog>() {
        @Override
        public FloatViewImportConfigStatisticsLog createFromParcel(Parcel source) {
            return new FloatViewImportConfigStatisticsLog(source);
        }

        @Override
        public FloatViewImportConfigStatisticsLog[] newArray(int size) {
            return new FloatViewImportConfigStatisticsLog[size];
        }
    };
}
