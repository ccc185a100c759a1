/*
 * Stand-in for Aria (com.arialyy.aria), which no registry here serves:
 * download API bound to one object: load(url) to configure and start a download,
 * getDownloadEntity(url) to read its saved record, register()/unregister() to receive the
 * @Download.* callbacks of every download.
 */
package com.arialyy.aria.core.download;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public class DownloadReceiver {

    private final Object target;

    /** Use {@link com.arialyy.aria.core.Aria#download(Object)}. */
    public DownloadReceiver(Object target) {
        this.target = target;
        Context context = null;
        if (target instanceof Context) {
            context = (Context) target;
        } else if (target instanceof Fragment) {
            context = ((Fragment) target).getContext();
        } else if (target instanceof View) {
            context = ((View) target).getContext();
        }
        if (context != null) {
            DownloadEngine.get().attach(context);
        }
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    /** The record of the download of {@code url}, or null if there is none. */
    public DownloadEntity getDownloadEntity(String url) {
        return DownloadEngine.get().entity(url);
    }

    public void register() {
        DownloadEngine.get().addReceiver(target);
    }

    public void unregister() {
        DownloadEngine.get().removeReceiver(target);
    }
}
