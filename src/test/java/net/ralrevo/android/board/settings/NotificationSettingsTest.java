/*
 * Covers the notification settings screens under Robolectric and reads the results back through
 * the application component. The first test switches the threads channel off against a
 * ForumServer: a dialog shows while the request runs, and the device-side state changes after the
 * server has accepted. With the session cleared the server refuses, and the boards channel stays
 * on. The second test writes the silent-hours preferences directly, then checks how the sounds
 * screen and NotificationSoundPreferences show and apply them, and that turning silent mode on
 * without a full range opens a time picker.
 */
package net.ralrevo.android.board.settings;

import static net.ralrevo.android.board.settings.EmailAndInfobriefSettingsTest.await;
import static net.ralrevo.android.board.settings.EmailAndInfobriefSettingsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import b6.ApplicationComponent;
import forum.ForumServer;
import g8.NotificationSoundPreferences;
import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.settings.notifications.NotificationSettingsActivity;
import net.ralrevo.android.board.settings.notifications.NotificationSettingsConfigureSoundsActivity;
import w7.NotificationType;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    /**
     * The component of the running application, from which every settings object in these tests is
     * taken.
     */
    private static ApplicationComponent app() {
        return ((BoardApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    @Test
    public void aChannelSwitchesOnTheServerFirstThenOnTheDevice() throws Exception {
        ForumServer server = ForumServer.start(0);
        try {
            signIn(server);
            Activity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
            CheckedTextView threads = activity.findViewById(R.id.settings_notifications_threads_checkbox);
            assertTrue(threads.isChecked());
            threads.performClick();
            // The dialog is open while the server request runs and is checked closed again once
            // the box has changed.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The box unchecks only after the answer has been handled, so the test waits for it.
            await(() -> !threads.isChecked());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(app().notificationSettings().isEnabled(NotificationType.threads));
            // loadChannelStates is invoked through call(); threads is now stored as false while
            // boards keeps true, so only the clicked channel changed.
            assertEquals(false, app().pushNotificationPreferences().loadChannelStates().call().get(NotificationType.threads));
            assertEquals(true, app().pushNotificationPreferences().loadChannelStates().call().get(NotificationType.boards));

            // Refused by the server (no session): the device keeps the channel on
            RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE).edit().clear().commit();
            CheckedTextView boards = activity.findViewById(R.id.settings_notifications_boards_checkbox);
            boards.performClick();
            // Waiting for the dialog to close shows that the refused request was handled before
            // the states are checked.
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(boards.isChecked());
            assertTrue(app().notificationSettings().isEnabled(NotificationType.boards));
        } finally {
            server.stop();
        }
    }

    @Test
    public void soundAndSilentHoursAreKept() {
        NotificationSoundPreferences preferences = app().notificationSoundPreferences();
        // The keys are written directly rather than through the screen; the range from 22:00 to
        // 07:30 spans midnight.
        preferences.getEditor().putBoolean("silentMode.active", true).putInt("silentMode.start.hours", 22)
                .putInt("silentMode.start.minutes", 0).putInt("silentMode.end.hours", 7).putInt("silentMode.end.minutes", 30).commit();
        Activity activity = Robolectric.buildActivity(NotificationSettingsConfigureSoundsActivity.class).setup().get();
        // The text is built from the stored hours and minutes, with single digits padded to two,
        // as in 07:30.
        assertEquals("No sound from 22:00 to 07:30. Tap to change.",
                ((TextView) activity.findViewById(R.id.settings_notification_sounds_silent_mode_text)).getText().toString());
        SwitchCompat silentMode = activity.findViewById(R.id.settings_notification_sounds_silent_mode_switch);
        assertTrue(silentMode.isChecked());
        // The ralrevo sound is the checked option before the change.
        assertTrue(((CheckedTextView) activity.findViewById(R.id.settings_notification_sounds_ralrevo)).isChecked());

        activity.findViewById(R.id.settings_notification_sounds_default).performClick();
        // The click stores SYSTEM_DEFAULT at once, with no separate save step.
        assertEquals(NotificationSoundPreferences.SoundType.SYSTEM_DEFAULT, preferences.getSoundType());
        // 23:00 lies after the 22:00 start, so it is inside the range across midnight; 07:30 is
        // the end itself and counts as not silent, so the end is exclusive.
        assertTrue(preferences.isSilentNow(org.joda.time.DateTime.now().withTime(23, 0, 0, 0)));
        assertFalse(preferences.isSilentNow(org.joda.time.DateTime.now().withTime(7, 30, 0, 0)));

        // Switched on without a time range, it asks for the start
        silentMode.setChecked(false);
        // With the end hours removed, the stored range is incomplete.
        preferences.getEditor().remove("silentMode.end.hours").commit();
        silentMode.setChecked(true);
        // Silent mode is stored as active even before any time is picked.
        assertTrue(preferences.getPreferences().getBoolean("silentMode.active", false));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
    }
}
