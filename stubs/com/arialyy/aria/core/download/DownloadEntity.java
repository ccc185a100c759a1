/*
 * Stand-in for Aria (com.arialyy.aria), which no registry here serves:
 * the record of one download (URL, target file and its state), kept across app restarts.
 */
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsEntity;

public class DownloadEntity extends AbsEntity {

    private final String url;
    private volatile String filePath;

    DownloadEntity(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    void setState(int state) {
        this.state = state;
    }

    void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    void setProgress(long currentProgress, long speed) {
        this.currentProgress = currentProgress;
        this.speed = speed;
        long total = fileSize;
        this.percent = total > 0 ? (int) Math.min(100, currentProgress * 100 / total) : 0;
    }
}
