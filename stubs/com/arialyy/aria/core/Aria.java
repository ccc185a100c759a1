/*
 * Stand-in for Aria (com.arialyy.aria), which no registry here serves:
 * entry point; Aria.download(obj) gives the download API bound to obj (an Activity, Fragment,
 * View, Context or any object that registers callbacks).
 */
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    private Aria() {
    }

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
