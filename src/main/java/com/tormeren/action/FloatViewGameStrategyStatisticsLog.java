/*
 * Logs a game-strategy event from a floating view, tied to one game package name, and parcels it.
 * The parent's data is written first and then the package name string. The Parcel constructor
 * reads in the same order, and CREATOR builds instances through it.
 */
package com.tormeren.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏策略统计
 * */

public class FloatViewGameStrategyStatisticsLog extends LogAction {
    /**
     * Null unless setGamePkgName is called; a null name still round-trips through the Parcel.
     */
    private String gamePkgName;
    public FloatViewGameStrategyStatisticsLog() {
    }

    public void setGamePkgName(String gamePkgName) {
        this.gamePkgName = gamePkgName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.gamePkgName);
    }

    protected FloatViewGameStrategyStatisticsLog(Parcel in) {
        super(in);
        // Must come after super(in) so the string is read from where writeToParcel placed it.
        this.gamePkgName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FloatViewGameStrategyStatisticsLog> CREATOR = new Parcelable.Creator<FloatViewGameStrategyStatisticsLog>() {
        @Override
        public FloatViewGameStrategyStatisticsLog createFromParcel(Parcel source) {
            return new FloatViewGameStrategyStatisticsLog(source);
        }

        @Override
        public FloatViewGameStrategyStatisticsLog[] newArray(int size) {
            return new FloatViewGameStrategyStatisticsLog[size];
        }
    };
}
