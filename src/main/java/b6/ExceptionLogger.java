package b6;

import android.util.Log;

import i6.AnalyticsTracker;

/**
 * Reports exceptions: crashes through the default handler, and caught ones that are logged;
 * nothing while the user has opted out of crash reporting (as of the app's start).
 */
public final class ExceptionLogger {
    private static final String TAG = "ExceptionLogger";

    private final boolean disabled;

    public ExceptionLogger(AnalyticsTracker analyticsTracker) {
        // Read once, so a later change of the opt-out takes effect only on the next start.
        this.disabled = analyticsTracker.isExceptionLoggingDisabled();
    }

    /** Reports uncaught exceptions before the previous handler ends the process. */
    public void initialize() {
        if (disabled) return;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Each call wraps the handler in place, so a second call logs each crash twice. The
        // previous handler still runs afterwards.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e(TAG, "Uncaught exception in " + thread.getName(), e);
            if (previous != null) previous.uncaughtException(thread, e);
        });
    }

    /** Reports a caught exception. */
    public void log(Throwable e) {
        if (!disabled) Log.e(TAG, "Caught exception", e);
    }
}
