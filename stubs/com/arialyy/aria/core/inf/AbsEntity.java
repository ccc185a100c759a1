/*
 * Stand-in for Aria (com.arialyy.aria), which no registry here serves:
 * the state of one transfer (size, bytes done, percent, speed, state).
 */
package com.arialyy.aria.core.inf;

public abstract class AbsEntity {

    public static final int STATE_FAIL = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_WAIT = 3;
    public static final int STATE_RUNNING = 4;
    public static final int STATE_PRE = 5;
    public static final int STATE_CANCEL = 7;
    public static final int STATE_OTHER = -1;

    protected volatile long fileSize = -1;
    protected volatile long currentProgress;
    protected volatile int percent;
    protected volatile long speed;
    protected volatile int state = STATE_OTHER;

    /** Total size in bytes, or -1 while unknown. */
    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public int getPercent() {
        return percent;
    }

    /** Bytes per second over the last progress interval. */
    public long getSpeed() {
        return speed;
    }

    public int getState() {
        return state;
    }

    public boolean isComplete() {
        return state == STATE_COMPLETE;
    }
}
