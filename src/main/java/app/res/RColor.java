package app.res;

import com.tormeren.main.R;

/**
 * color resource ids of the module; each field copies the R.color field of the same name.
 */
public final class RColor {
    public static final int colorPrimary = R.color.colorPrimary;
}
