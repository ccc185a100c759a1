package com.tormeren.baseProvider;

import android.content.Context;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.Serializable;

/**
 * "/float/provider": hands an action, with at most one extra, to the float service that owns the
 * gamepad link, the driver link and the overlays.
 */
public interface DeviceBaseProvider extends IProvider {

    void sendRemoteAction(Context context, String action);

    void sendRemoteAction(Context context, String action, String key, int value);

    void sendRemoteAction(Context context, String action, String key, boolean value);

    void sendRemoteAction(Context context, String action, String key, String value);

    void sendRemoteAction(Context context, String action, String key, Parcelable value);

    void sendRemoteAction(Context context, String action, String key, Serializable value);
}
