/*
 * Static helpers for the account screen: opening this app's store page, showing the not-supported
 * toast and supplying the product web page address.
 */
package com.tormeren.main.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.log.ToastUtils;

import com.blankj.utilcode.util.AppUtils;
import com.tormeren.base.util.RomUtils;
import com.tormeren.main.StringIds;

class AppStoreHelper {

    /**
     * Opens the market details page for this package, pinned to com.android.vending with NEW_TASK
     * so any context can launch it. A toast suggesting the store app follows when the launch
     * throws or when RomUtils flags the ROM. Returns true on every path.
     */
    static boolean openMarket(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (RomUtils.isHuaweiRom()) {
                showDownloadGooglePlayTip(context);
            }
        } catch (Exception e) {
            showDownloadGooglePlayTip(context);
        }
        return true;
    }

    private static void showDownloadGooglePlayTip(Context context) {
        ToastUtils.showTip(context.getString(StringIds.download_google_play_store));
    }

    static void showNotSupportedToast(Context context) {
        ToastUtils.showInfo(context.getString(StringIds.not_support_now));
    }

    static void showNotSupportedNotice(Context context) {
        ToastUtils.showInfo(context.getString(StringIds.not_support_now));
    }

    static String getOfficialWebUrl() {
        return "http://www.vendor.example/en";
    }
}
