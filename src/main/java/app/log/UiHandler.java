/*
 * Main-looper handler wrapper whose enabled flag gates post and postDelayed and is passed to the
 * callback with each message. Disabling clears every queued runnable and message. Code that sends
 * directly through getHandler skips the flag check.
 */
package app.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Wrapper around a main-looper {@link Handler} that drops posts and pending messages while disabled
 */
public class UiHandler {

    private final Handler handler;
    private boolean enabled = true;

    public interface MessageCallback {
        boolean handleMessage(Message msg, int what, boolean enabled);
    }

    public UiHandler(final MessageCallback callback) {
        if (callback != null) {
            // The lambda reads enabled when each message is dispatched, not when the handler is
            // built.
            handler = new Handler(Looper.getMainLooper(), msg -> callback.handleMessage(msg, msg.what, enabled));
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public void removeCallback(Runnable runnable){
        handler.removeCallbacks(runnable);
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean post(Runnable r) {
        if (enabled) {
            handler.post(r);
        } else {
            AppLog.logInfo("UiHandler", "UiHandler is disabled in post(). Dropping Runnable");
        }

        // The return value reports whether the runnable was queued.
        return enabled;
    }

    public boolean postDelayed(Runnable r, long delayMilis) {
        if (enabled) {
            handler.postDelayed(r, delayMilis);
        } else {
            AppLog.logInfo("UiHandler", "UiHandler is disabled in post(). Dropping Runnable");
        }

        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!this.enabled) {
            // A null token removes all pending callbacks and messages, whatever their token.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
