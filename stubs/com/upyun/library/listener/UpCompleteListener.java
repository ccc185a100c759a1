/*
 * Stand-in for UPYUN Android SDK (com.upyun.library), which no registry here serves:
 * the callback an upload reports its outcome to.
 */
package com.upyun.library.listener;

public interface UpCompleteListener {

    /**
     * @param isSuccess true when the upload server answered with a 2xx status
     * @param result    the response body, or the error text when the request failed
     */
    void onComplete(boolean isSuccess, String result);
}
