package i6;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's opt-outs, kept in the preferences: analytics (applies at once) and crash reporting
 * (set, then saved; ExceptionLogger reads it at the next start).
 */
public final class AnalyticsTracker {
    private final SharedPreferences preferences;
    private SharedPreferences.Editor pendingChanges;

    public AnalyticsTracker(Context context) {
        this.preferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }

    public boolean isOptedOut() {
        return preferences.getBoolean("optedOut", false);
    }

    public void setOptedOut(boolean optedOut) {
        preferences.edit().putBoolean("optedOut", optedOut).apply();
    }

    public boolean isExceptionLoggingDisabled() {
        return preferences.getBoolean("exceptionLoggingDisabled", false);
    }

    /** Kept with {@link #save()}. */
    public void setExceptionLoggingDisabled(boolean disabled) {
        // Changes collect in one editor and nothing is written until save. Until then,
        // isExceptionLoggingDisabled returns the old value.
        pendingChanges = (pendingChanges != null ? pendingChanges : preferences.edit()).putBoolean("exceptionLoggingDisabled", disabled);
    }

    public void save() {
        if (pendingChanges != null) {
            pendingChanges.apply();
            // Cleared, so the next change starts a new editor and a second save writes nothing.
            pendingChanges = null;
        }
    }
}
