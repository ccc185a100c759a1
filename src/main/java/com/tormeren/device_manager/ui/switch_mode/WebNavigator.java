/*
 * Two entry points that open the in-app web route with the same fixed help page URL that
 * HelpWebNavigator uses; SwitchDeviceModeFragment calls each one from a separate link.
 */
package com.tormeren.device_manager.ui.switch_mode;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

class WebNavigator {
    static void openModeHelpWeb(Context context) {
        ARouter.getInstance().build("/web/main")
                .withString("web_url", "http://next.vendor.example/read.php?id=972&hideTop=1")
                .navigation(context);
    }

    static void openModeHelp(Context context) {
        ARouter.getInstance().build("/web/main")
                .withString("web_url", "http://next.vendor.example/read.php?id=972&hideTop=1")
                .navigation(context);
    }
}
