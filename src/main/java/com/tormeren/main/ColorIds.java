package com.tormeren.main;

/**
 * color resource ids of the module; each field copies the R.color field of the same name.
 */
public final class ColorIds {
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorTextPrimary = R.color.colorTextPrimary;
    public static final int colorTextTertiary = R.color.colorTextTertiary;
    public static final int color_black_trans = R.color.color_black_trans;
}
