/*
 * Static front over the orhanobut Logger that maps each helper to a logger level. initLogger
 * installs an Android adapter whose isLoggable always returns false, so once it runs, messages
 * sent through that adapter are never printed.
 */
package app.log;

import com.orhanobut.logger.AndroidLogAdapter;

/**
 * Global logging utility
 */
public class AppLog {

    public static void initLogger() {
        com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    public static void logMessage(String message, Object... args) {
        // Passes a null throwable, so the error-level call carries only the formatted message.
        com.orhanobut.logger.Logger.e(null, message, args);
    }

    public static void logWarning(String message, Object... args) {
        com.orhanobut.logger.Logger.w(message, args);
    }

    public static void logVerbose(String message, Object... args) {
        com.orhanobut.logger.Logger.d(message, args);
    }

    public static void logInfo(String message, Object... args) {
        // Info and verbose both go to the debug level.
        com.orhanobut.logger.Logger.d(message, args);
    }

    public static void logObject(Object object) {
        com.orhanobut.logger.Logger.d(object);
    }

    public static void logThrowable(Throwable throwable, String message, Object... args) {
        com.orhanobut.logger.Logger.e(throwable, message, args);
    }
}
