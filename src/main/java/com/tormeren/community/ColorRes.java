/*
 * Gathers the community module's colour resource ids as constants in one class; each field copies
 * one R.color id.
 */
package com.tormeren.community;

/**
 * Colour ids used by the community module.
 */
public final class ColorRes {

    public static final int colorDivider = R.color.colorDivider;
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorTextPrimary = R.color.colorTextPrimary;
    public static final int colorTextSecondary = R.color.colorTextSecondary;
    public static final int color_b6b6b6 = R.color.color_b6b6b6;
    public static final int color_c0c0c0 = R.color.color_c0c0c0;
    public static final int white = R.color.white;
}
