/*
 * Exit-request event whose public flag is set once through the constructor.
 */
package com.tormeren.data.event;

public class ExitAppEvent {
    //是否需要关闭驱动PID
    public boolean mKillDriverPID;

    public ExitAppEvent(boolean killDriverPID) {
        this.mKillDriverPID = killDriverPID;
    }
}
