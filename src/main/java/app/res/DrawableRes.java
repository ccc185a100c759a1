package app.res;

import com.tormeren.main.R;

/**
 * drawable resource ids of the module; each field copies the R.drawable field of the same name.
 */
public final class DrawableRes {
    public static final int ic_expand_less = R.drawable.ic_expand_less;
    public static final int ic_expand_more = R.drawable.ic_expand_more;
    public static final int ic_place_holder = R.drawable.ic_place_holder;
}
