package com.android.motionelf.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.device2.DrawableIds;
import app.device2.StringIds;

/**
 * The gamepad's connection notification. Every state is shown under the same id, so a new state
 * replaces the old one (the float service holds this id as its foreground notification).
 */
public class NotificationHelper {
    public static final int NOTIFICATION_ID = 6330;
    private static final String CHANNEL_ID = "gamepad_connection";

    /**
     * @param state 1 when the gamepad is connected, 0 when it is not
     */
    public static Notification build(Context context, int state) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(StringIds.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(state == 1 ? DrawableIds.device_ic_success : DrawableIds.device_ic_error)
                .setContentTitle(context.getString(StringIds.app_name))
                .setContentText(context.getString(state == 1 ? StringIds.device_connect_success : StringIds.device_disconnected))
                .setOngoing(true)
                .build();
    }

    public static void show(Context context, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
    }
}
