/*
 * Stand-in for Aria (com.arialyy.aria), which no registry here serves:
 * the live view of one download handed to the callbacks; reads its DownloadEntity.
 */
package com.arialyy.aria.core.download;

public class DownloadTask {

    private final DownloadEntity entity;

    DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    public String getDownloadUrl() {
        return entity.getUrl();
    }

    public String getDownloadPath() {
        return entity.getFilePath();
    }

    public long getFileSize() {
        return entity.getFileSize();
    }

    public long getCurrentProgress() {
        return entity.getCurrentProgress();
    }

    public int getPercent() {
        return entity.getPercent();
    }

    public long getSpeed() {
        return entity.getSpeed();
    }

    public int getState() {
        return entity.getState();
    }
}
