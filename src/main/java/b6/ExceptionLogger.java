package b6;

import android.util.Log;

/** Reports exceptions: crashes through the default handler, and caught ones that are logged. */
public final class ExceptionLogger {
    private static final String TAG = "ExceptionLogger";

    /** Reports uncaught exceptions before the previous handler ends the process. */
    public void initialize() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e(TAG, "Uncaught exception in " + thread.getName(), e);
            if (previous != null) previous.uncaughtException(thread, e);
        });
    }

    /** Reports an exception that was caught. */
    public void log(Throwable e) {
        Log.e(TAG, "Caught exception", e);
    }
}
