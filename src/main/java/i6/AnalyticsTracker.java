package i6;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's analytics opt-out, kept in the preferences. */
public final class AnalyticsTracker {
    private final SharedPreferences preferences;

    public AnalyticsTracker(Context context) {
        this.preferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }

    public boolean isOptedOut() {
        return preferences.getBoolean("optedOut", false);
    }

    public void setOptedOut(boolean optedOut) {
        preferences.edit().putBoolean("optedOut", optedOut).apply();
    }
}
