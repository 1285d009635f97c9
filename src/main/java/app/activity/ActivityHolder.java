/*
 * Holds a replaceable reference to one Activity.
 */
package app.activity;

import android.app.Activity;

public final class ActivityHolder {
    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
