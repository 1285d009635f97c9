package n8;

import i6.TrackingHandler;

/** The search screen's tracker; the screen holds it and sends no search event through it. */
public final class SearchTracker {
    private final TrackingHandler trackingHandler;

    public SearchTracker(TrackingHandler trackingHandler) {
        this.trackingHandler = trackingHandler;
    }
}
