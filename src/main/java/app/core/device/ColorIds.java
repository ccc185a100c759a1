package app.core.device;

import com.tormeren.main.R;

/**
 * color resource ids of the module; each field copies the R.color field of the same name.
 */
public final class ColorIds {
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorTextTertiary = R.color.colorTextTertiary;
}
