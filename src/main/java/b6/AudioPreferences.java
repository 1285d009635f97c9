package b6;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** The app's user agent for the web pages it shows: the system's, with the app's name and version. */
public final class AudioPreferences {
    private final String userAgent;

    public AudioPreferences(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        // Uses "Android " plus the release when the system gives no http.agent, and "0" when the
        // version is missing, so the agent always ends in " Board/" and a version.
        userAgent = System.getProperty("http.agent", "Android " + Build.VERSION.RELEASE) + " Board/" + (version != null ? version : "0");
    }

    @Override
    public String toString() {
        return userAgent;
    }
}
