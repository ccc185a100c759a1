package com.tormeren.data.event;

import com.arialyy.aria.core.download.DownloadTask;

/**
 * A change of a download. mStatus: 4 started, 5 cancelled, 6 stopped, 7 failed, 8 complete,
 * 9 running.
 */
public class DownloadTaskEvent {
    public DownloadTask mDownloadTask;
    public int mStatus;

    public DownloadTaskEvent(DownloadTask downloadTask, int status) {
        this.mDownloadTask = downloadTask;
        this.mStatus = status;
    }
}
