// Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout.utils), which no registry here serves:
// turns sizes given in design pixels into screen pixels, in proportion to the screen against the
// design size (manifest meta-data "design_width" / "design_height", 1080 x 1920 when absent).
package com.zhy.autolayout.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final int DEFAULT_DESIGN_WIDTH = 1080;
    private static final int DEFAULT_DESIGN_HEIGHT = 1920;

    private static int designWidth;
    private static int designHeight;

    /** The LayoutParams object each view had when it was last scaled, so it is not scaled twice. */
    private static final Map<View, ViewGroup.LayoutParams> SCALED = new WeakHashMap<>();

    private AutoUtils() {
    }

    /**
     * Scales the view's own layout width and height, read as design pixels, to the screen.
     * MATCH_PARENT, WRAP_CONTENT and 0 stay as they are; a view without LayoutParams is left alone.
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || SCALED.get(view) == params) {
            return;
        }
        if (params.width > 0) {
            params.width = getPercentWidthSize(params.width);
        }
        if (params.height > 0) {
            params.height = getPercentHeightSize(params.height);
        }
        SCALED.put(view, params);
        view.setLayoutParams(params);
    }

    /** A horizontal design size in screen pixels. */
    public static int getPercentWidthSize(int designValue) {
        int[] screen = screenSize();
        return scale(designValue, screen[0], designWidth);
    }

    /** A vertical design size in screen pixels. */
    public static int getPercentHeightSize(int designValue) {
        int[] screen = screenSize();
        return scale(designValue, screen[1], designHeight);
    }

    private static int scale(int designValue, int screenSide, int designSide) {
        if (designValue == 0) {
            return 0;
        }
        int result = Math.round((float) designValue * screenSide / designSide);
        // A non-zero size never collapses to nothing.
        if (result == 0) {
            result = designValue > 0 ? 1 : -1;
        }
        return result;
    }

    /**
     * Screen width and height, swapped when the screen is turned the other way from the design,
     * so the design's short side always maps to the screen's short side.
     */
    private static int[] screenSize() {
        Application app = Utils.getApp();
        loadDesignSize(app);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        boolean designPortrait = designWidth <= designHeight;
        boolean screenPortrait = width <= height;
        if (designPortrait != screenPortrait) {
            int swap = width;
            width = height;
            height = swap;
        }
        return new int[]{width, height};
    }

    private static synchronized void loadDesignSize(Application app) {
        if (designWidth > 0) {
            return;
        }
        int width = 0;
        int height = 0;
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                width = metaData.getInt("design_width", 0);
                height = metaData.getInt("design_height", 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Falls back to the default design size below.
        }
        designWidth = width > 0 ? width : DEFAULT_DESIGN_WIDTH;
        designHeight = height > 0 ? height : DEFAULT_DESIGN_HEIGHT;
    }
}
