/*
 * ARouter-registered provider that forwards a statistics event to StatisticsService by starting it
 * with an intent; init does nothing.
 */
package com.tormeren.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.baseProvider.StatisticsProvider;

@Route(path = "/statistics/service")
public class StatisticsProviderImpl implements StatisticsProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void sendStatistics(Context context, String action, String sendAction, int actionParam, String sendParam, Parcelable actionData, String sendData, boolean isDoSync) {
        // A RuntimeException here is swallowed, so the event is dropped without notice.
        try {
            Intent intent = new Intent(context, StatisticsService.class);
            intent.setAction(action);
            // Extra keys come from the caller and must match the ones StatisticsService reads, or
            // the service gets its default values.
            intent.putExtra(sendAction, actionParam);
            intent.putExtra(sendParam, actionData);
            intent.putExtra(sendData, isDoSync);
            context.startService(intent);
        } catch (RuntimeException e) {
        }
    }

}
