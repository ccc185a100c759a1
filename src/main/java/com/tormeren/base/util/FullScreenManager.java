package com.tormeren.base.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

public class FullScreenManager {

    /**
     * Opens vivo's per-app full-screen display settings, or the display settings where that page
     * does not exist.
     */
    public static void jumpToFullScreenSetting(Activity activity) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings", "com.vivo.settings.display.FullScreenDisplayActivity"));
        if (!IntentUtil.startSafely(activity, intent)) {
            IntentUtil.startSafely(activity, new Intent(Settings.ACTION_DISPLAY_SETTINGS));
        }
    }
}
