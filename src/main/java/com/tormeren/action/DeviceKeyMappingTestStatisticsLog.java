/*
 * Marks a key-mapping device test event with no fields of its own, so its Parcel data is exactly
 * what LogAction writes and reads. writeToParcel and the Parcel constructor only delegate to the
 * parent, and CREATOR ties them together for unparcelling.
 */
package com.tormeren.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按键映射设备测试统计
 * */
public class DeviceKeyMappingTestStatisticsLog extends LogAction {
    public DeviceKeyMappingTestStatisticsLog() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected DeviceKeyMappingTestStatisticsLog(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns a new instance for each Parcel, and an array of nulls of the requested size from
     * newArray.
     */
    public static final Parcelable.Creator<DeviceKeyMappingTestStatisticsLog> CREATOR = new Parcelable.Creator<DeviceKeyMappingTestStatisticsLog>() {
        @Override
        public DeviceKeyMappingTestStatisticsLog createFromParcel(Parcel source) {
            return new DeviceKeyMappingTestStatisticsLog(source);
        }

        @Override
        public DeviceKeyMappingTestStatisticsLog[] newArray(int size) {
            return new DeviceKeyMappingTestStatisticsLog[size];
        }
    };
}
