/*
 * Stand-in for Aria (com.arialyy.aria), which no registry here serves:
 * one download being configured or controlled: setFilePath, then start/stop/resume/cancel.
 */
package com.arialyy.aria.core.download;

public class DownloadTarget {

    private final String url;
    private String filePath;

    DownloadTarget(String url) {
        this.url = url;
    }

    /** Where the file is written. */
    public DownloadTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /** Starts the download; a stopped download of the same URL and file continues where it stopped. */
    public void start() {
        DownloadEngine.get().start(url, filePath, false);
    }

    /** Continues a stopped or failed download from the bytes already on disk. */
    public void resume() {
        DownloadEngine.get().start(url, filePath, true);
    }

    public void stop() {
        DownloadEngine.get().stop(url);
    }

    /** Stops the download and forgets it; an unfinished file is deleted. */
    public void cancel() {
        DownloadEngine.get().cancel(url);
    }
}
