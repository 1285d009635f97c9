package d6;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;

import i6.TrackingHandler;

/** Tracks that a screen was shown, each time it comes to the front. */
public final class ViewTracker {
    private final Activity activity;
    private final TrackingHandler trackingHandler;

    public ViewTracker(Activity activity, TrackingHandler trackingHandler) {
        this.activity = activity;
        this.trackingHandler = trackingHandler;
    }

    public void onResume() {
        // Runs on every resume, so coming back from another screen counts as a new showing. The
        // label is the activity's simple class name.
        trackingHandler.track(new HitBuilders.EventBuilder().setCategory("Screen")
                .setAction("shown").setLabel(activity.getClass().getSimpleName()));
    }
}
