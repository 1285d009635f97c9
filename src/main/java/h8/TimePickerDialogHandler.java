/*
 * Shows a 24-hour TimePickerDialog for the start or the end of the silent hours, prefilled from
 * the stored times or from defaults, and writes each pick straight into the sound preferences.
 * Picking the start opens the end picker next; picking the end refreshes the activity's summary.
 */
package h8;

import android.app.TimePickerDialog;

import androidx.core.util.Pair;

import g8.NotificationSoundPreferences;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.settings.notifications.NotificationSettingsConfigureSoundsActivity;

import org.joda.time.DateTime;

/** Asks for the silent hours: the start, then the end; each is kept as soon as it is picked. */
public final class TimePickerDialogHandler {
    private final NotificationSettingsConfigureSoundsActivity activity;
    private final NotificationSoundPreferences notificationSoundPreferences;

    public TimePickerDialogHandler(NotificationSettingsConfigureSoundsActivity activity,
            NotificationSoundPreferences notificationSoundPreferences) {
        this.activity = activity;
        this.notificationSoundPreferences = notificationSoundPreferences;
    }

    /** Shows the picker for the start (then the end follows) or for the end alone. */
    public void showDialog(boolean start) {
        // A finishing activity can no longer show a dialog, so the request is dropped.
        if (activity.isFinishing()) {
            return;
        }
        String key = start ? "silentMode.start" : "silentMode.end";
        Pair<DateTime, DateTime> times = notificationSoundPreferences.getSilentModeTimes();
        DateTime shown = times == null ? null : start ? times.first : times.second;
        // With nothing stored, the start opens at 22:00 and the end at 7:00; a stored start of
        // 23:30 instead opens the picker at 23 and 30.
        int hours = shown != null ? shown.getHourOfDay() : start ? 22 : 7;
        int minutes = shown != null ? shown.getMinuteOfHour() : 0;
        TimePickerDialog dialog = new TimePickerDialog(activity, (view, hourOfDay, minute) -> {
            // The values go under the key plus a suffix, for example "silentMode.start.hours", and
            // apply writes them asynchronously.
            notificationSoundPreferences.getEditor().putInt(key + ".hours", hourOfDay).putInt(key + ".minutes", minute).apply();
            if (start) {
                // Chains to the end picker so both bounds get set; cancelling that picker keeps
                // the new start with the old end.
                showDialog(false);
            } else {
                activity.updateSilentModeInfo();
            }
        }, hours, minutes, true);
        dialog.setTitle(start ? R.string.settings_configure_sounds_silent_mode_start : R.string.settings_configure_sounds_silent_mode_end);
        dialog.show();
    }
}
