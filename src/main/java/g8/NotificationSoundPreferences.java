package g8;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.util.Pair;

import net.ralrevo.android.board.R;

import org.joda.time.DateTime;

/**
 * The sound of push notifications (the app's own or the system's) and the silent hours:
 * "silentMode.active" and the start and end as "silentMode.start.hours", ".minutes",
 * "silentMode.end.hours", ".minutes".
 */
public final class NotificationSoundPreferences {
    public enum SoundType { MOTOR_TALK_APP, SYSTEM_DEFAULT }

    private static final String KEY_SOUND_TYPE = "soundType";

    private final Context context;
    private final SharedPreferences preferences;

    public NotificationSoundPreferences(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = context.getSharedPreferences("notification_sounds", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public SoundType getSoundType() {
        // The stored value is an enum name, so a value that is no longer a constant makes valueOf
        // throw. The app's own sound is the default.
        return SoundType.valueOf(preferences.getString(KEY_SOUND_TYPE, SoundType.MOTOR_TALK_APP.name()));
    }

    public void setSoundType(SoundType soundType) {
        preferences.edit().putString(KEY_SOUND_TYPE, soundType.name()).apply();
    }

    /** The sound to play: the app's own or the system's notification sound. */
    public Uri getSoundUri() {
        // The app's sound is a raw resource, addressed by the package name and resource id.
        return getSoundType() == SoundType.MOTOR_TALK_APP
                ? Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification_sound)
                : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /** Today's start and end of the silent hours, or null while they are not both set. */
    public Pair<DateTime, DateTime> getSilentModeTimes() {
        String[] keys = {"silentMode.start.hours", "silentMode.start.minutes", "silentMode.end.hours", "silentMode.end.minutes"};
        for (String key : keys) {
            // All four keys are needed; if any one is missing, the result is null and silent hours
            // never apply.
            if (!preferences.contains(key)) {
                return null;
            }
        }
        // Both times are placed on today's date; isSilentNow uses only their minute of day.
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // Joda's withTime throws for stored values outside the valid hour or minute range.
        return new Pair<>(today.withTime(preferences.getInt(keys[0], 0), preferences.getInt(keys[1], 0), 0, 0),
                today.withTime(preferences.getInt(keys[2], 0), preferences.getInt(keys[3], 0), 0, 0));
    }

    /** Whether silent hours are on and the time is within them; a range past midnight wraps. */
    public boolean isSilentNow(DateTime now) {
        Pair<DateTime, DateTime> times = getSilentModeTimes();
        if (!preferences.getBoolean("silentMode.active", false) || times == null) {
            return false;
        }
        int minute = now.getMinuteOfDay();
        int start = times.first.getMinuteOfDay();
        int end = times.second.getMinuteOfDay();
        // Example: 22:00 to 06:00 gives start 1320 and end 360, so 23:30 (1410) and 05:59 (359)
        // are silent but 06:00 is not. When start equals end, no time is silent.
        return start <= end ? minute >= start && minute < end : minute >= start || minute < end;
    }
}
