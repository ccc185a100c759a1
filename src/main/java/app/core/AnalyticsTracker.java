/*
 * Forwards event counts, events with parameters and process-exit notices to the Umeng
 * MobclickAgent through one shared instance reached by getInstance.
 */
package app.core;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 事件埋点统计
 */

public class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return AnalyticsTracker.SingletonHolder.INSTANCE;
    }


    /**
     * 次数统计
     */
    public void recordEvent(Context context, String eventId, String eventLabel) {
        MobclickAgent.onEvent(context, eventId, eventLabel);

    }

    /**
     * 次数加参数
     */
    public void recordEventParams(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);

    }


    /**
     * 正确保存退出app
     */
    public void reportKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily, and JVM class initialisation makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    }
}
