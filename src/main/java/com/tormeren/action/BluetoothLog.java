/*
 * Carries a Bluetooth device log entry across Android Parcels, adding a mapping mode to the
 * connection details held in inherited fields. writeToParcel writes the parent's data first and
 * then seven strings in a fixed order. The Parcel constructor, reached through CREATOR, calls the
 * parent first and then reads the same seven strings in that same order, so the two lists must
 * always change together.
 */
package com.tormeren.action;

import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothLog extends LogAction {

    /**
     * 映射模式
     * */
    private String mappingMode;

    public void setMappingMode(String mappingMode) {
        this.mappingMode = mappingMode;
    }

    @Override
    public String toString() {
        // Includes the inherited action and timestamp alongside the device fields.
        return "BluetoothLog{" +
                "deviceName='" + deviceName + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", connectStatus='" + connectStatus + '\'' +
                ", connectMode='" + connectMode + '\'' +
                ", mappingMode='" + mappingMode + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", driverVersion='" + driverVersion + '\'' +
                ", action='" + action + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first so that super(in) in the Parcel constructor consumes it before
        // the strings below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceMac);
        dest.writeString(this.connectStatus);
        dest.writeString(this.connectMode);
        dest.writeString(this.mappingMode);
        dest.writeString(this.firmwareVersion);
        dest.writeString(this.driverVersion);
    }

    public BluetoothLog() {
    }

    /**
     * Private, so only CREATOR rebuilds instances from a Parcel; reading any string out of the
     * write order would shift every later field.
     */
    private BluetoothLog(Parcel in) {
        super(in);
        this.deviceName = in.readString();
        this.deviceMac = in.readString();
        this.connectStatus = in.readString();
        this.connectMode = in.readString();
        this.mappingMode = in.readString();
        this.firmwareVersion = in.readString();
        this.driverVersion = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BluetoothLog> CREATOR = new Parcelable.Creator<BluetoothLog>() {
        @Override
        public BluetoothLog createFromParcel(Parcel source) {
            return new BluetoothLog(source);
        }

        @Override
        public BluetoothLog[] newArray(int size) {
            return new BluetoothLog[size];
        }
    };
}
