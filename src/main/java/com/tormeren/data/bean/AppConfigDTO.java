/*
 * Carries one app setting, the "data_report_num" value Gson reads into statisticsBufferSize, and
 * can pass it between Android components as a Parcelable.
 */
package com.tormeren.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppConfigDTO implements Parcelable {

    /**
     * Boxed Integer, so a reply without the key leaves it null instead of 0.
     */
    @SerializedName("data_report_num")
    private Integer statisticsBufferSize;

    public AppConfigDTO() {
    }

    public Integer getStatisticsBufferSize() {
        return statisticsBufferSize;
    }

    public void setStatisticsBufferSize(Integer statisticsBufferSize) {
        this.statisticsBufferSize = statisticsBufferSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the value with a type tag so that null survives; the parcel
        // constructor must read it back in the same order.
        dest.writeValue(this.statisticsBufferSize);
    }

    protected AppConfigDTO(Parcel in) {
        this.statisticsBufferSize = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<AppConfigDTO> CREATOR = new Parcelable.Creator<AppConfigDTO>() {
        @Override
        public AppConfigDTO createFromParcel(Parcel source) {
            return new AppConfigDTO(source);
        }

        @Override
        public AppConfigDTO[] newArray(int size) {
            return new AppConfigDTO[size];
        }
    };
}
