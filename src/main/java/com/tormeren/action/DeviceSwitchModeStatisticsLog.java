/*
 * Records a switch between an original mode and a target mode for key or joystick devices, plus
 * whether the system connection was used, and parcels it. After the parent's data, the Parcel
 * holds two ints and then one byte. The protected Parcel constructor reads them in that order, and
 * CREATOR calls it when unparcelling.
 */
package com.tormeren.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 按键/摇杆设备模式切换统计
 * */

public class DeviceSwitchModeStatisticsLog extends LogAction implements Parcelable, Serializable {

    /**
     * 原始模式
     * */
    private int oriMode;
    /**
     * 映射模式
     * */
    private int dstMode;

    /**
     * 系统连接
     * */
    private boolean systemConnect;

    public DeviceSwitchModeStatisticsLog() {
    }

    public void setDstMode(int dstMode) {
        this.dstMode = dstMode;
    }

    public void setOriMode(int oriMode) {
        this.oriMode = oriMode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.oriMode);
        dest.writeInt(this.dstMode);
        // The flag is stored as a single byte: true writes 1 and false writes 0.
        dest.writeByte(this.systemConnect ? (byte) 1 : (byte) 0);
    }

    public void setSystemConnect(boolean systemConnect) {
        this.systemConnect = systemConnect;
    }

    protected DeviceSwitchModeStatisticsLog(Parcel in) {
        super(in);
        this.oriMode = in.readInt();
        this.dstMode = in.readInt();
        // Any nonzero byte reads back as true, so the 1 written above gives true and the 0 gives
        // false.
        this.systemConnect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DeviceSwitchModeStatisticsLog> CREATOR = new Parcelable.Creator<DeviceSwitchModeStatisticsLog>() {
        @Override
        public DeviceSwitchModeStatisticsLog createFromParcel(Parcel source) {
            return new DeviceSwitchModeStatisticsLog(source);
        }

        @Override
        public DeviceSwitchModeStatisticsLog[] newArray(int size) {
            return new DeviceSwitchModeStatisticsLog[size];
        }
    };

    @Override
    public String toString() {
        // Prints the modes as raw ints, for example oriMode=0, dstMode=2, followed by the
        // inherited timestamp and action.
        return "DeviceSwitchModeStatisticsLog{" +
                "oriMode=" + oriMode +
                ", dstMode=" + dstMode +
                ", systemConnect=" + systemConnect +
                ", timestamp=" + timestamp +
                ", action='" + action + '\'' +
                '}';
    }
}
