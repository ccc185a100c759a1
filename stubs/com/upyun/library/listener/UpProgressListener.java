/*
 * Stand-in for UPYUN Android SDK (com.upyun.library), which no registry here serves:
 * the callback an upload reports the bytes sent so far to.
 */
package com.upyun.library.listener;

public interface UpProgressListener {

    void onRequestProgress(long bytesWrite, long contentLength);
}
