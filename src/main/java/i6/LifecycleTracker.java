/*
 * Counts the activities that are between onStart and onStop; the app counts as in the foreground
 * while at least one is started. The other callbacks do nothing.
 */
package i6;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Registered by the application: counts the started activities, so it knows whether the app is in front. */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private int startedActivities;

    public boolean isInForeground() {
        return startedActivities > 0;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    /**
     * When moving between activities, Android starts the new one before it stops the old one, so
     * the count stays above zero across the switch.
     */
    @Override public void onActivityStarted(Activity activity) { startedActivities++; }
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) { startedActivities--; }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
