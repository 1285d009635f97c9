package b6;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** A part of a screen with the screen's create and destroy steps; it holds its activity weakly. */
public abstract class ActivityHandler {
    /**
     * Held weakly so a handler that outlives its screen does not keep the destroyed activity in
     * memory.
     */
    private final WeakReference<Activity> activity;

    protected ActivityHandler(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** The activity, or null once it is gone. */
    public Activity getActivity() {
        return activity.get();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }
}
