package app.device;

import android.content.Context;
import android.os.Parcelable;

import b.a.a.a.a.a_2;

import com.tormeren.baseProvider.DeviceBaseProvider;

public class FloatRouter {

    /**
     * Looks up "/float/provider" on every call. The cast throws if that route returns another
     * type.
     */
    public static void openFloat(Context context, String deviceName) {
        ((DeviceBaseProvider) a_2.c().a("/float/provider").navigation()).openFloat(context, deviceName);
    }

    public static void openFloatWithArgs(Context context, String deviceName, String key, Parcelable parcelable) {
        ((DeviceBaseProvider) a_2.c().a("/float/provider").navigation()).openFloatWithArgs(context, deviceName, key, parcelable);
    }
}
