package g8;

import android.content.Context;
import android.content.SharedPreferences;

import w7.NotificationType;

/** Which push channels the user has switched on (all of them until changed), kept on the device. */
public final class NotificationSettings {
    private final SharedPreferences preferences;

    public NotificationSettings(Context context) {
        this.preferences = context.getSharedPreferences("notification_settings", Context.MODE_PRIVATE);
    }

    public boolean isEnabled(NotificationType type) {
        // The key is the type's name and an unset key reads as true, so renaming a constant
        // switches that type back on.
        return preferences.getBoolean(type.name(), true);
    }

    public boolean isChannelEnabled(NotificationType type) {
        // Same answer as isEnabled.
        return isEnabled(type);
    }

    public void setEnabled(NotificationType type, boolean enabled) {
        // apply writes in the background; reads in this process see the new value at once.
        preferences.edit().putBoolean(type.name(), enabled).apply();
    }
}
