/*
 * Wraps android.util.Log for static logging: each method formats its message with String.format,
 * then passes it to Log at warn, debug, info or error level, with or without a throwable.
 */
package ja;

import android.util.Log;

/** Static logging over android.util.Log; messages may carry String.format arguments. */
public final class Logger {
    /**
     * Every message goes out under this one tag, so filtering logcat by it shows them all.
     */
    private static final String TAG = "Board";

    private Logger() {}

    /**
     * The message is a format string, so a literal percent sign must be written as %%, e.g. "50%%
     * done".
     */
    public static void warn(Throwable e, String message, Object... args) {
        Log.w(TAG, String.format(message, args), e);
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, String.format(message, args));
    }

    public static void warn(String message, Object... args) {
        Log.w(TAG, String.format(message, args));
    }

    public static void error(Throwable e, String message, Object... args) {
        Log.e(TAG, String.format(message, args), e);
    }

    public static void debug(Throwable e, String message, Object... args) {
        Log.d(TAG, String.format(message, args), e);
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, String.format(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, String.format(message, args));
    }
}
