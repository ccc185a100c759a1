/*
 * Event carrying a public success flag that reports the driver process-kill result.
 */
package com.tormeren.data.event;

/**
 * 蓝牙驱动杀进程结果
 */
public class ConnectDriverKillResultEvent extends BaseDeviceEvent {
    public boolean success;

    public ConnectDriverKillResultEvent(boolean success) {
        this.success = success;
    }
}
