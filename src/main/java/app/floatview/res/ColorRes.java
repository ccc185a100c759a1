/*
 * Collects the float views' color resource ids under one class; each constant holds the value of
 * the R.color field with the same name, so a renamed or removed color must change here too or this
 * class no longer compiles.
 */
package app.floatview.res;

import com.tormeren.main.R;

/**
 * 颜色 ID 常量
 */
public final class ColorRes {
    public static final int colorTextPrimary = R.color.colorTextPrimary;
    public static final int color_gray_F1 = R.color.color_gray_F1;
    public static final int lib_color_10 = R.color.lib_color_10;
    public static final int lib_color_11 = R.color.lib_color_11;
    public static final int lib_color_12 = R.color.lib_color_12;
    public static final int lib_color_13 = R.color.lib_color_13;
    public static final int lib_color_16 = R.color.lib_color_16;
    public static final int lib_color_18 = R.color.lib_color_18;
    public static final int lib_color_19 = R.color.lib_color_19;
    public static final int lib_color_20 = R.color.lib_color_20;
    public static final int lib_color_8 = R.color.lib_color_8;
    public static final int transparent_black = R.color.transparent_black;
    public static final int white = R.color.white;
}
