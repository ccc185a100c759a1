package app.floatview.res;

import com.tormeren.main.R;

/**
 * 颜色 ID 常量
 */
public final class ColorRes {
    public static final int colorTextPrimary = R.color.colorTextPrimary;
    public static final int white = R.color.white;
}
