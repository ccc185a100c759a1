/*
 * Forwards actions to the float provider: each call resolves the "/float/provider" route through
 * ARouter, casts it to DeviceBaseProvider and delegates, so ARouter must already be initialised,
 * as CoreSdk.init does.
 */
package app.device;

import android.content.Context;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tormeren.baseProvider.DeviceBaseProvider;

public class FloatRouter {

    public static void openFloat(Context context, String action) {
        ((DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation()).sendRemoteAction(context, action);
    }

    public static void openFloatWithArgs(Context context, String action, String key, Parcelable parcelable) {
        ((DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation()).sendRemoteAction(context, action, key, parcelable);
    }
}
