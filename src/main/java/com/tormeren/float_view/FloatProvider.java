/*
 * Lets other code, found through the ARouter path, send commands to FloatService. Each
 * sendRemoteAction starts that service with an explicit Intent whose action is the given string;
 * the overloads with a key add one extra of the matching type. No state is kept, so calls may come
 * in any order, and init has nothing to set up.
 */
package com.tormeren.float_view;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.baseProvider.DeviceBaseProvider;

import java.io.Serializable;

@Route(path = "/float/provider")
public class FloatProvider implements DeviceBaseProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void sendRemoteAction(Context context, String action) {
        // startService on a service that is already running does not create a second one; it
        // delivers this Intent to the same instance.
        context.startService(actionIntent(context, action));
    }

    @Override
    public void sendRemoteAction(Context context, String action, String key, int value) {
        context.startService(actionIntent(context, action).putExtra(key, value));
    }

    @Override
    public void sendRemoteAction(Context context, String action, String key, boolean value) {
        context.startService(actionIntent(context, action).putExtra(key, value));
    }

    @Override
    public void sendRemoteAction(Context context, String action, String key, String value) {
        context.startService(actionIntent(context, action).putExtra(key, value));
    }

    @Override
    public void sendRemoteAction(Context context, String action, String key, Parcelable value) {
        context.startService(actionIntent(context, action).putExtra(key, value));
    }

    @Override
    public void sendRemoteAction(Context context, String action, String key, Serializable value) {
        context.startService(actionIntent(context, action).putExtra(key, value));
    }

    private static Intent actionIntent(Context context, String action) {
        // The component is explicit, so only FloatService receives the action, whatever string is
        // passed.
        Intent intent = new Intent(context, FloatService.class);
        intent.setAction(action);
        return intent;
    }
}
