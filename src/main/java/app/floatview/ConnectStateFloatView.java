/*
 * Shows a short connection-status banner at the top centre of the screen that closes on a tap or
 * by itself 2400 ms after construction. Callers fill it with updateConnectState or
 * showRemoveBoundFailed, which set the text, the visibility of the disconnected icon and a colour
 * scheme.
 */
package app.floatview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.floatview.res.ColorRes;
import app.floatview.res.DrawableIds;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;

/**
 * @Description 连接状态
 */

public class ConnectStateFloatView extends FloatView {

    private TextView titleText;
    private LinearLayout statusLayout;
    private ImageView statusIcon;

    public ConnectStateFloatView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutType = 3;
        inflateView(LayoutRes.floatview_layout_connect_state);
        statusLayout = floatView.findViewById(ViewIds.ll_bg);
        titleText = floatView.findViewById(ViewIds.tv_content);
        statusIcon = floatView.findViewById(ViewIds.iv_unconnected);
        floatView.setOnClickListener(view -> dismiss());
        // The timer starts in initView, not in show, and a dismiss clears it along with the rest
        // of the handler queue.
        handler.postDelayed(this::dismiss, 2400L);
    }

    /**
     * Always uses the foreground styling with the icon shown, whatever the app state.
     */
    public void showRemoveBoundFailed() {
        if (titleText != null) {
            titleText.setText(StringRes.remove_bound_failed_notice);
            statusIcon.setVisibility(View.VISIBLE);
        }
        if (statusLayout != null) {
            statusLayout.setBackgroundResource(DrawableIds.float_bg_forgroud_connect_state);
            statusIcon.setImageResource(DrawableIds.float_ic_device_disconnected_forgroud);
            titleText.setTextColor(context.getResources().getColor(ColorRes.colorTextPrimary));
        }
    }

    public void updateConnectState(String connectName, boolean isConnected) {
        if (titleText != null) {
            if (isConnected) {
                // The string resource is a format pattern and connectName fills its placeholder.
                // The icon is hidden only for a connected device.
                titleText.setText(String.format(context.getString(StringRes._something_connected), connectName));
                statusIcon.setVisibility(View.GONE);
            } else {
                titleText.setText(StringRes.device_disconnected);
                statusIcon.setVisibility(View.VISIBLE);
            }
        }
        if (statusLayout != null) {
            // Styling follows whether the app is in the foreground at the time of this call.
            // Foreground gets the foreground background and primary text colour; background gets
            // its own drawables and white text.
            if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                statusLayout.setBackgroundResource(DrawableIds.float_bg_forgroud_connect_state);
                statusIcon.setImageResource(DrawableIds.float_ic_device_disconnected_forgroud);
                titleText.setTextColor(context.getResources().getColor(ColorRes.colorTextPrimary));
            } else {
                statusLayout.setBackgroundResource(DrawableIds.float_bg_backgroud_connect_state);
                statusIcon.setImageResource(DrawableIds.float_ic_device_disconnected_backgroud);
                titleText.setTextColor(context.getResources().getColor(ColorRes.white));
            }
        }
    }
}
