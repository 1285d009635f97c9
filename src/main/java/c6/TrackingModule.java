package c6;

import i6.LifecycleTracker;

public final class TrackingModule {
    public LifecycleTracker provideLifecycleTracker() {
        return new LifecycleTracker();
    }
}
