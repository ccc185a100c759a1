// Stands in for ObjectBox on machines without its native library.
package io.objectbox.android;

import android.os.Handler;
import android.os.Looper;

import io.objectbox.reactive.RunWithParam;
import io.objectbox.reactive.Scheduler;

public class AndroidScheduler extends Handler implements Scheduler {
    private static AndroidScheduler mainThread;

    private AndroidScheduler(Looper looper) {
        super(looper);
    }

    public static synchronized Scheduler mainThread() {
        if (mainThread == null) {
            mainThread = new AndroidScheduler(Looper.getMainLooper());
        }
        return mainThread;
    }

    @Override
    public <T> void run(RunWithParam<T> runnable, T param) {
        post(() -> runnable.run(param));
    }
}
