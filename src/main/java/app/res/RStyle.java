package app.res;

import com.tormeren.main.R;

/**
 * style resource ids of the module; each field copies the R.style field of the same name.
 */
public final class RStyle {
    public static final int TransparentBottomSheetStyle = R.style.TransparentBottomSheetStyle;
}
