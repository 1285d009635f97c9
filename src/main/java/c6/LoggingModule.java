package c6;

import android.content.Context;

import b6.ExceptionLogger;

import i6.AnalyticsTracker;

public final class LoggingModule {
    public ExceptionLogger provideExceptionLogger(Context context) {
        return new ExceptionLogger(new AnalyticsTracker(context));
    }
}
