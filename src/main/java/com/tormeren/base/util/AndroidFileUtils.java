package com.tormeren.base.util;

import android.content.Context;

import java.io.File;

public class AndroidFileUtils {

    /**
     * A named folder under the app's private files dir, created when missing.
     */
    public static File getPrivateFileDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The external cache dir, or the internal one when external storage is unavailable.
     */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
