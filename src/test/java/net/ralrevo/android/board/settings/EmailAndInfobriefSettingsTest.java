/*
 * Checks under Robolectric that the e-mail and infobrief settings screens read their checkbox
 * states from a locally started ForumServer and write a change back to it. The static helpers are
 * shared with other tests in the package: signIn stores the server's base URL and a session token
 * in shared preferences before any screen is built, and await pumps the main looper until a
 * condition holds. A checkbox alpha of 1 is taken as the sign that a screen's settings have
 * arrived, and 0.5 as the sign that a request is still pending.
 */
package net.ralrevo.android.board.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.CheckedTextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b6.EnvironmentConfiguration;
import forum.ForumServer;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.settings.email.EmailSettingsActivity;
import net.ralrevo.android.board.settings.infobrief.InfobriefSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class EmailAndInfobriefSettingsTest {

    /** Runs the main looper until the condition holds (the server's answers arrive there). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before each round, so one that already holds returns at once
        // without idling; otherwise each round idles the looper and sleeps 5 ms, and the test
        // fails with "timed out" once 10 seconds have passed.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Points the app at the server and signs Kalle in. */
    static void signIn(ForumServer server) {
        Context app = RuntimeEnvironment.getApplication();
        // Both files are written with commit rather than apply, so the values are stored before
        // the next activity reads them.
        app.getSharedPreferences(EnvironmentConfiguration.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(EnvironmentConfiguration.KEY_BASE_URL, server.baseUrl()).commit();
        // The token comes from the server's own signIn, so the screens' requests are made as that
        // signed-in user.
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
                .putString("token", server.signIn("Kalle_A4", "geheim123")).commit();
    }

    /** The checkbox once the screen's settings have arrived (the boxes are enabled then). */
    private static CheckedTextView loaded(Class<? extends Activity> screen, int id) throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its load request is
        // already issued when the wait begins.
        CheckedTextView box = Robolectric.buildActivity(screen).setup().get().findViewById(id);
        await(() -> box.getAlpha() == 1f);
        return box;
    }

    @Test
    public void settingsLoadFromTheServerAndChangesAreSavedThere() throws Exception {
        // Port 0 is passed to start; the address in use is always taken from baseUrl() rather than
        // assumed.
        ForumServer server = ForumServer.start(0);
        try {
            signIn(server);
            Activity email = Robolectric.buildActivity(EmailSettingsActivity.class).setup().get();
            CheckedTextView forum = email.findViewById(R.id.settings_email_forum_checkbox);
            CheckedTextView messages = email.findViewById(R.id.settings_email_messages_checkbox);
            await(() -> forum.getAlpha() == 1f);
            // The server's starting state is forum mails on and message mails off.
            assertTrue(forum.isChecked());
            assertFalse(messages.isChecked());
            // The click sends the change to the server; while it is pending the boxes are dimmed
            // to 0.5.
            messages.performClick();
            assertEquals(0.5f, forum.getAlpha(), 0f); // no second change until the server has answered
            await(() -> messages.isChecked());
            // The forum setting is still on, so the save changed only the clicked setting.
            assertTrue(forum.isChecked());

            // loaded builds a fresh screen and waits for its settings, so the infobrief state is
            // read from the server and not from the e-mail screen.
            CheckedTextView infobrief = loaded(InfobriefSettingsActivity.class, R.id.settings_infobrief_infobrief_checkbox);
            assertFalse(infobrief.isChecked());
            infobrief.performClick();
            await(() -> infobrief.isChecked());

            // Later reads show both changes, each one leaving the other settings as they were
            assertTrue(loaded(InfobriefSettingsActivity.class, R.id.settings_infobrief_infobrief_checkbox).isChecked());
            assertTrue(loaded(EmailSettingsActivity.class, R.id.settings_email_messages_checkbox).isChecked());
            assertTrue(loaded(EmailSettingsActivity.class, R.id.settings_email_forum_checkbox).isChecked());
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }
}
