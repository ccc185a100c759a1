/*
 * Each public method picks a background color and passes it to the private show. That method
 * schedules the work through ThreadUtils.runOnUiThread, where it builds a fresh TextView and Toast
 * for every message. It uses the application context, so no Activity is needed.
 */
package app.log;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

/**
 * App-wide short toasts on the tinted toast background. Callable from any thread.
 */
public final class ToastUtils {

    private static final int NORMAL_COLOR = Color.parseColor("#353A3E");
    private static final int ERROR_COLOR = Color.parseColor("#D50000");
    private static final int INFO_COLOR = Color.parseColor("#3F51B5");
    private static final int TIP_COLOR = Color.parseColor("#FFA900");

    private ToastUtils() {
    }

    /**
     * Same result as showToast: both use NORMAL_COLOR.
     */
    public static void show(String message) {
        show(message, NORMAL_COLOR);
    }

    public static void showToast(String message) {
        show(message, NORMAL_COLOR);
    }

    public static void showError(String message) {
        show(message, ERROR_COLOR);
    }

    public static void showInfo(String message) {
        show(message, INFO_COLOR);
    }

    public static void showTip(String message) {
        show(message, TIP_COLOR);
    }

    /**
     * Parameters are final because the lambda captures them for the UI-thread work.
     */
    private static void show(final String message, final int color) {
        ThreadUtils.runOnUiThread(() -> {
            Context context = Utils.getApp();
            TextView textView = new TextView(context);
            // Padding of 16dp left and right and 10dp top and bottom, converted to pixels for the
            // current screen density.
            int horizontal = SizeUtils.dp2px(16);
            int vertical = SizeUtils.dp2px(10);
            textView.setPadding(horizontal, vertical, horizontal, vertical);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setText(message);
            // The background is built from the chosen color, so the four public methods differ
            // only by tint.
            DrawableUtils.applyBackground(textView, DrawableUtils.getToastBackground(context, color));
            // A new Toast is created per call, so earlier toasts are not cancelled or reused.
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(textView);
            toast.show();
        });
    }
}
