/*
 * Opens the in-app web route with a fixed help page URL; SwitchMappingModeFragment uses it for its
 * question link.
 */
package com.tormeren.device_manager.ui.switch_mode;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

class HelpWebNavigator {

    static void openHelpPage(Context context) {
        ARouter.getInstance().build("/web/main")
                .withString("web_url", "http://next.vendor.example/read.php?id=972&hideTop=1").navigation(context);
    }
}
