package app.res;

import com.tormeren.main.R;

/**
 * drawable resource ids of the module; each field copies the R.drawable field of the same name.
 */
public final class RDrawable {
    public static final int bg_toast = R.drawable.bg_toast;
}
