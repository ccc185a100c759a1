package lib.core.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.tormeren.baseProvider.DeviceBaseProvider;

/**
 * Starts games from the lobby. The float service is told which package is starting, so it loads
 * that game's config, and the game is then opened through its launcher activity.
 */
public class AppHelper {

    public static void launchGame(Context context, String packageName) {
        DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
        provider.sendRemoteAction(context, "remote_action_start_game", "package_name", packageName);
        AppUtils.launchApp(packageName);
    }

    /**
     * True when the app may draw its float windows over other apps; otherwise opens the system
     * page that grants it and returns false, and the float service shows a banner once it is
     * granted.
     */
    public static boolean checkPermission(Activity activity) {
        if (PermissionUtils.isGrantedDrawOverlays()) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
        provider.sendRemoteAction(activity, "float_window_action_wait_overlay_permission");
        return false;
    }
}
