/*
 * Records a firmware upgrade event for one device: the version it was on, the version it was
 * moving to, a message, and string pairs added one at a time through put. The parcel holds the
 * common LogAction fields first and then these five in a fixed order. The Parcel constructor reads
 * them back in that same order, so a field added to one side has to go in at the same place on the
 * other.
 */
package com.tormeren.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 固件升级统计
 * */
public class FirmwareUpgradeStatisticsLog extends LogAction {
    private String deviceAddress;
    private String currentVersion;
    private String targetVersion;
    private String message;
    /**
     * 失败时的附加信息，如进度、步骤
     * */
    private HashMap<String, String> params = new HashMap<>();

    public FirmwareUpgradeStatisticsLog() {
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A repeated key replaces the earlier value, as HashMap does.
     */
    public void put(String key, String value) {
        params.put(key, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.deviceAddress);
        dest.writeString(this.currentVersion);
        dest.writeString(this.targetVersion);
        dest.writeString(this.message);
        dest.writeMap(this.params);
    }

    protected FirmwareUpgradeStatisticsLog(Parcel in) {
        super(in);
        this.deviceAddress = in.readString();
        this.currentVersion = in.readString();
        this.targetVersion = in.readString();
        this.message = in.readString();
        // Fills the map already created by the field initializer rather than replacing it.
        in.readMap(this.params, String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FirmwareUpgradeStatisticsLog> CREATOR = new Parcelable.Creator<FirmwareUpgradeStatisticsLog>() {
        @Override
        public FirmwareUpgradeStatisticsLog createFromParcel(Parcel source) {
            return new FirmwareUpgradeStatisticsLog(source);
        }

        @Override
        public FirmwareUpgradeStatisticsLog[] newArray(int size) {
            return new FirmwareUpgradeStatisticsLog[size];
        }
    };
}
