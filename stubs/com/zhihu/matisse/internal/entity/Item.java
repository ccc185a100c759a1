/*
 * Stand-in for Matisse (com.zhihu.matisse), which no registry here serves:
 * one picked media item as handed to a Filter.
 */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {

    public final Uri uri;
    public final String mimeType;
    /** Size in bytes, or -1 when the provider doesn't tell. */
    public final long size;
    /** Length in milliseconds for videos, 0 otherwise. */
    public final long duration;

    public Item(Uri uri, String mimeType, long size, long duration) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }

    public Uri getContentUri() {
        return uri;
    }
}
