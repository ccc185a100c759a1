/*
 * Holds the fields every statistics event shares and parcels them, with subclasses appending their
 * own fields after calling super in both writeToParcel and the Parcel constructor. The event name
 * goes first, then the timestamp, then six device strings. The Parcel constructor reads them in
 * exactly this order, so reordering one side without the other shifts every later field, the
 * subclass ones included. describeContents and CREATOR are left to each subclass.
 */
package com.tormeren.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One statistics event: its name, when it happened and the device it happened with. Subclasses
 * add their own fields and write them after these.
 */
public abstract class LogAction implements Parcelable {
    protected String deviceName;
    protected String deviceMac;
    protected String connectStatus;
    protected String connectMode;
    protected String firmwareVersion;
    protected String driverVersion;
    protected String action;
    protected long timestamp;

    public LogAction() {
        // A new event is stamped with the current wall-clock time in milliseconds; setTimestamp
        // can overwrite it, and the Parcel constructor takes the parcelled value instead.
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Does not read the clock, so an unparcelled event keeps the time it was first stamped with.
     */
    protected LogAction(Parcel in) {
        this.action = in.readString();
        this.timestamp = in.readLong();
        this.deviceName = in.readString();
        this.deviceMac = in.readString();
        this.connectStatus = in.readString();
        this.connectMode = in.readString();
        this.firmwareVersion = in.readString();
        this.driverVersion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeLong(this.timestamp);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceMac);
        dest.writeString(this.connectStatus);
        dest.writeString(this.connectMode);
        dest.writeString(this.firmwareVersion);
        dest.writeString(this.driverVersion);
    }

    public String getName() {
        return action;
    }

    public void setEventName(String action) {
        this.action = action;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setConnectStatus(String connectStatus) {
        this.connectStatus = connectStatus;
    }

    public void setConnectionMode(String connectMode) {
        this.connectMode = connectMode;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setDriverVersion(String driverVersion) {
        this.driverVersion = driverVersion;
    }
}
