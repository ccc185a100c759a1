/*
 * Shows a toast saying a feature isn't supported yet; the cloud-sync row uses it.
 */
package com.tormeren.main.ui.game_setting;

import android.content.Context;

import app.log.ToastUtils;

import com.tormeren.main.StringIds;

/**
 * 不支持的提示。
 */
class NotSupportToast {
    static void showNotSupported(Context context) {
        ToastUtils.show(context.getString(StringIds.not_support_now));
    }
}
