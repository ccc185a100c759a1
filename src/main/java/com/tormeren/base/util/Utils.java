/*
 * Two static helpers: one copies plain text to the system clipboard and reports whether that
 * worked, the other splits a list into consecutive chunks of a fixed size.
 */
package com.tormeren.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static boolean copyToClipboard(Context mContext, String value) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", value);
        // getSystemService can return null, and then nothing is copied and false is returned.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            return true;
        } else {
            return false;
        }
    }

    public static <T> List<List<T>> splitList(List<T> list, final int size) {
        int length = list.size();
        // Ceiling division: 7 items with size 3 give (7 + 2) / 3 = 3 chunks. size must be
        // positive, because zero makes this division throw.
        int count = (length + size - 1) / size;
        List<List<T>> bigList = new ArrayList<List<T>>(count);
        for (int i = 0; i < count; i++) {
            List<T> subList = new ArrayList<T>(length);
            for (int j = 0; j < length; j++) {
                // (j + size) / size equals i + 1 only when j belongs to chunk i. For example, with
                // size 3 and j 4, 7 / 3 = 2, so the element goes into the second chunk. Each pass
                // rescans from index 0 and skips the earlier elements.
                if ((j + 1 + size - 1) / size == i + 1) {
                    subList.add(list.get(j));
                }
                // stop once the current chunk is complete
                if (j + 1 == (i + 1) * size) break;
            }
            bigList.add(subList);
        }
        return bigList;
    }

}
