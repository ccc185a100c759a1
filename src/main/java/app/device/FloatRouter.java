package app.device;

import android.content.Context;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tormeren.baseProvider.DeviceBaseProvider;

public class FloatRouter {

    /**
     * Looks up "/float/provider" on every call. The cast throws if that route returns another
     * type.
     */
    public static void openFloat(Context context, String deviceName) {
        ((DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation()).sendRemoteAction(context, deviceName);
    }

    public static void openFloatWithArgs(Context context, String deviceName, String key, Parcelable parcelable) {
        ((DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation()).sendRemoteAction(context, deviceName, key, parcelable);
    }
}
