/*
 * Started service that owns one StatisticsBuffer and feeds it the type, action and flush flag of
 * each intent whose action is "statistics_send_data", ignoring case.
 */
package com.tormeren.statistics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.log.AppLog;

import com.blankj.utilcode.util.StringUtils;
import com.tormeren.action.LogAction;

public class StatisticsService extends Service {
    private StatisticsBuffer buffer;

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.logInfo("StatisticsService onCreate");
        // Created once per service instance, so buffered actions and pending batches persist
        // across start commands.
        buffer = new StatisticsBuffer();
    }

    @Override
    public void onDestroy() {
        AppLog.logInfo("StatisticsService onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY restarts may deliver a null intent, which is ignored.
        if (intent != null) {
            String action = StringUtils.null2Length0(intent.getAction());
            if ("statistics_send_data".equalsIgnoreCase(action)) {
                int type = intent.getIntExtra("statistics_type", -1);
                LogAction actionData = intent.getParcelableExtra("statistics_data");
                // The "statistics_only_save" extra is passed as forceFlush; it defaults to false.
                boolean doSync = intent.getBooleanExtra("statistics_only_save", false);
                buffer.record(type, actionData, doSync);
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
