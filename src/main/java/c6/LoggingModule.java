/*
 * Builds the exception logger on the analytics tracker that TrackingModule provides.
 */
package c6;

import b6.ExceptionLogger;

import i6.AnalyticsTracker;

public final class LoggingModule {
    public ExceptionLogger provideExceptionLogger(AnalyticsTracker analyticsTracker) {
        return new ExceptionLogger(analyticsTracker);
    }
}
