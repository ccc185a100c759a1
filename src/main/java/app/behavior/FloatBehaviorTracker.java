/*
 * Sends a named user behavior event as a remote action through the provider registered at ARouter
 * path /float/provider, using one shared instance that is created on first use.
 */
package app.behavior;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeren.baseProvider.DeviceBaseProvider;

public class FloatBehaviorTracker {


   public static FloatBehaviorTracker getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Keeping INSTANCE in a nested class delays creating it until getInstance first runs.
     */
    private static class Holder {
        private static final FloatBehaviorTracker INSTANCE = new FloatBehaviorTracker();
    }

    private FloatBehaviorTracker() {

    }

    public void sendUserBehavior(Context context, String eventName)
    {
        DeviceBaseProvider provider = (DeviceBaseProvider)ARouter.getInstance().build("/float/provider").navigation();
        provider.sendRemoteAction(context, "remote_action_user_behavior_event", "event_name", eventName);
    }
}
