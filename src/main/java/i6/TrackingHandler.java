package i6;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;

import java.util.Map;

/**
 * Sends analytics hits unless the user opted out. The analytics service is not part of this app:
 * a hit is written to the log.
 */
public final class TrackingHandler {
    private final AnalyticsTracker analyticsTracker;

    public TrackingHandler(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    /** The hit that was sent, or null when the user opted out. */
    public Map<String, String> track(HitBuilders.EventBuilder event) {
        // The opt-out is read on every hit, so a change applies to the next one without a restart.
        if (analyticsTracker.isOptedOut()) return null;
        Map<String, String> hit = event.build();
        Log.d("TrackingHandler", hit.toString());
        return hit;
    }
}
