package app.log;

import b.f.a.a_2;

/**
 * Global logging utility
 */
public class AppLog {

    public static void initLogger() {
        // The adapter answers false for every priority and tag alike.
        b.f.a.f_2.a(new a_2() {
            @Override
            public boolean a(int priority, String tag) {
                return false;
            }
        });
    }

    public static void logMessage(String message, Object... args) {
        b.f.a.f_2.a(null, message, args);
    }

    public static void logWarning(String message, Object... args) {
        b.f.a.f_2.b(message, args);
    }

    public static void logVerbose(String message, Object... args) {
        // logVerbose and logInfo make the identical call, so their output cannot be told apart.
        b.f.a.f_2.a(message, args);
    }

    public static void logInfo(String message, Object... args) {
        b.f.a.f_2.a(message, args);
    }

    public static void logObject(Object object) {
        b.f.a.f_2.a(object);
    }

    public static void logThrowable(Throwable throwable, String message, Object... args) {
        b.f.a.f_2.a(throwable, message, args);
    }
}
