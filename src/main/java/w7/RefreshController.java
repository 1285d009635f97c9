package w7;

import android.app.Activity;

/** Refreshes a screen by building it anew. */
public final class RefreshController {
    private final Activity activity;

    public RefreshController(Activity activity) {
        this.activity = activity;
    }

    public void refresh() {
        // A finishing activity is not rebuilt, so a refresh during finish does nothing.
        if (!activity.isFinishing()) activity.recreate();
    }
}
