// Stand-in for LicenseFragment's License model (com.artitk.licensefragment.model), which no
// registry here serves: one library's name and its full licence text, built from a LicenseType
// or read from a raw resource.
package com.artitk.licensefragment.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class License {

    private final String title;
    private final String license;

    public License(Context context, String title, LicenseType type, String year, String owner) {
        this.title = title;
        this.license = type.noticeFor(year, owner);
    }

    /** The licence text is the raw resource's content, after the copyright line. */
    public License(Context context, String title, int rawResId, String year, String owner) {
        this.title = title;
        this.license = LicenseType.copyrightLine(year, owner) + readRaw(context.getResources(), rawResId);
    }

    public String getTitle() {
        return title;
    }

    public String getLicense() {
        return license;
    }

    private static String readRaw(Resources resources, int rawResId) {
        try (InputStream in = resources.openRawResource(rawResId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8.name()).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
