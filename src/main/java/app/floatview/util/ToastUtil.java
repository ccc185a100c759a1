package app.floatview.util;

import android.content.Context;

import app.cfg.DeviceState;
import app.device.BleDeviceUtils;
import app.floatview.ToastFloatView;
import app.floatview.res.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyMacro;
import com.tormeren.data.bean.KeyPropertySubPkg;
import com.tormeren.data.event.BluetoothConnectStateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Toasts of the float windows and the state they share while a config is edited.
 */
public class ToastUtil {
    /**
     * Macro commands used by the config being edited, summed over all its macros.
     */
    public static int macroKeyCount;
    /**
     * Key property rules by game package, with "common" for every other game.
     */
    public static Map<String, KeyPropertySubPkg> keyPropertyRules = new HashMap<>();
    /**
     * The float windows the float service has open.
     */
    public static List<Object> floatViews = new ArrayList<>();
    public static boolean isSelectMenuShowing;
    public static long lastHintTime;
    public static long lastNoticeTime;
    public static long lastPromptTime;
    public static long lastReminderTime;
    public static long lastTipTime;
    public static long lastAlertTime;

    public static void showToast(Context context, String text) {
        ToastFloatView toastFloatView = new ToastFloatView(context);
        toastFloatView.show();
        toastFloatView.showText(text);
    }

    /**
     * A float window closed: the float service brings the mapping icon back.
     */
    public static void closeFloatWindow(Context context) {
        closeFloatWindow(context, false);
    }

    /**
     * @param showHint the mapping icon comes back with its recommend-config hint
     */
    public static void closeFloatWindow(Context context, boolean showHint) {
        DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
        provider.sendRemoteAction(context, "float_window_action_show_main_ui", "value_flag", showHint);
    }

    /**
     * An imported config replaces the one in use, so the devices are sent the game config again.
     */
    public static void onImportSuccess(Context context) {
        DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
        provider.sendRemoteAction(context, "remote_action_refresh_game_config");
    }

    /**
     * @param isTMode the config goes to the gamepad (T mode), whose macro slots depend on its
     *                firmware; otherwise to the driver
     * @return "" when the config can be saved, otherwise the message that says why not
     */
    public static String checkConfig(CFGEntity config, boolean isTMode, int deviceType, Context context) {
        int maxNumber = 100;
        if (isTMode) {
            maxNumber = BleDeviceUtils.parseVersion(DeviceState.getInstance().getFirmwareVersion()) >= 5780 ? 60 : 40;
        }
        int count = 0;
        if (config.marcoList != null) {
            for (CFGPropertyMacro macro : config.marcoList) {
                count += macro.macro_keys.size();
            }
        }
        if (count > maxNumber) {
            return String.format(context.getString(StringRes.max__marco), maxNumber);
        }
        return "";
    }

    /**
     * The keys beyond the basic set work in T mode from firmware 5780 on.
     */
    public static boolean supportsExtraKeys(BluetoothConnectStateEvent event) {
        return event != null && BleDeviceUtils.parseVersion(event.getFirmwareVersion()) >= 5780;
    }

    /**
     * Key sizes are laid out for a 1280 pixel wide window.
     */
    public static float getScaleRatio(int windowWidth) {
        return windowWidth * 1.0f / 1280;
    }
}
