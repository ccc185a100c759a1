package com.tormeren.baseProvider;

import android.content.Context;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * "/statistics/service": hands one statistics record, with its type and whether to upload at once,
 * to the statistics service. The three key arguments name the extras the values travel under.
 */
public interface StatisticsProvider extends IProvider {

    void sendStatistics(Context context, String action, String sendAction, int actionParam, String sendParam, Parcelable actionData, String sendData, boolean isDoSync);
}
