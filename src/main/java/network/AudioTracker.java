/*
 * Reports whether the active network is connected, asking ConnectivityManager each time.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device has a network connection. */
public final class AudioTracker {
    private final Context context;

    public AudioTracker(Context context) {
        // Keeping the application context means holding this object does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
