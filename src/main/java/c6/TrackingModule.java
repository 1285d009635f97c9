/*
 * Builds the tracking objects. The lifecycle tracker needs no input, and the tracking handler is
 * built on the analytics tracker, which LoggingModule's exception logger also takes.
 */
package c6;

import android.content.Context;

import i6.AnalyticsTracker;
import i6.LifecycleTracker;
import i6.TrackingHandler;

public final class TrackingModule {
    public LifecycleTracker provideLifecycleTracker() {
        return new LifecycleTracker();
    }

    public AnalyticsTracker provideAnalyticsTracker(Context context) {
        return new AnalyticsTracker(context);
    }

    public TrackingHandler provideTrackingHandler(AnalyticsTracker analyticsTracker) {
        return new TrackingHandler(analyticsTracker);
    }
}
