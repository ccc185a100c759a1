/*
 * Package-private helpers that load a drawable compatibly across API levels, tint it and apply it
 * as a view background; getToastBackground combines loading and tinting of the toast background.
 */
package app.log;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import app.res.RDrawable;

final class DrawableUtils {

    static Drawable tint(Drawable d, int color) {
        // SRC_IN keeps the drawable's alpha but replaces its colors, so tinting an opaque rounded
        // shape with red gives a red shape with the same outline.
        d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return d;
    }

    static Drawable getToastBackground(Context context, int color) {
        Drawable d = getDrawableCompat(context, RDrawable.bg_toast);
        tint(d, color);
        return d;
    }

    static void applyBackground(View view, Drawable b) {
        view.setBackground(b);
    }

    static Drawable getDrawableCompat(Context c, int res) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return c.getDrawable(res);
        } else {
            return c.getResources().getDrawable(res);
        }
    }
}
