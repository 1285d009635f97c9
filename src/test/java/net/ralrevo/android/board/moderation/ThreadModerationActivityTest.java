/*
 * Drives the thread moderation screen against a fixture forum server, along two paths. For a
 * moderator it loads, edits the title, applies, reopens and opens the team page. For other team
 * roles it takes the board guard path. moderate() builds the launching intent, and loadedTitle()
 * makes every test wait for the asynchronous load before touching the title field. A role of
 * "user" or a negative thread id makes the screen finish right after it starts.
 */
package net.ralrevo.android.board.moderation;

import static net.ralrevo.android.board.ForumFixture.await;
import static net.ralrevo.android.board.browser.WebScreens.signIn;
import static net.ralrevo.android.board.browser.WebScreens.start;
import static net.ralrevo.android.board.browser.WebScreens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import forum.ForumServer;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.browser.BrowseContentActivity;
import r6.IntentKeys;

@RunWith(RobolectricTestRunner.class)
public class ThreadModerationActivityTest {
    private ForumServer server;

    @Before
    public void startServer() throws Exception {
        // Started in @Before and stopped in @After, so a server runs only for the span of one
        // test.
        server = ForumFixture.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The thread id goes in as an int and the board id as the string "12", each under its own
     * extras key.
     */
    private static Intent moderate(int threadId, String role) {
        return new Intent().putExtra("extras.ThreadId", threadId).putExtra("extras.UserRole", role).putExtra("extras.BoardId", "12");
    }

    /**
     * The title field is enabled only after the thread has loaded, so waiting on isEnabled keeps
     * the test from reading or editing it before the loaded title is in place.
     */
    private static EditText loadedTitle(Activity screen) throws InterruptedException {
        EditText title = screen.findViewById(R.id.thread_moderation_title);
        await(title::isEnabled);
        return title;
    }

    @Test
    public void aModeratorChangesTitleAndVehiclesAndOpensTheTeamPage() throws Exception {
        signIn(server, "Mod Jens");
        ThreadModerationActivity screen = start(ThreadModerationActivity.class, moderate(101, "moderator"));
        EditText title = loadedTitle(screen);
        assertEquals("Quattro oder Frontantrieb beim A4 Avant?", title.getText().toString());
        // the board's series is offered and, being the only one, selected
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.editor_thread_selected_vehicles)).getAdapter().getItemCount());

        title.setText("Quattro oder Frontantrieb beim A4 Avant B9?");
        // Applying finishes the screen with RESULT_OK. The server then reports "Audi, A4", the
        // single series that was preselected, as the thread's allocated vehicles.
        shadowOf(screen).clickMenuItem(R.id.thread_moderation_apply);
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Audi, A4", server.allocatedVehicles(101));

        // A second launch reads the title back from the server, showing that the apply reached it
        // and did not only change the local field.
        ThreadModerationActivity again = start(ThreadModerationActivity.class, moderate(101, "moderator"));
        assertEquals("Quattro oder Frontantrieb beim A4 Avant B9?", loadedTitle(again).getText().toString());
        again.findViewById(R.id.thread_moderation_open_in_web).performClick();
        // For a moderator, the open-in-web button starts the content browser with the mod_thread
        // string as title. Launching that intent loads the moderation functions page for thread
        // 101.
        Intent team = shadowOf(again).getNextStartedActivity();
        assertEquals(again.getString(R.string.mod_thread), team.getStringExtra(IntentKeys.TITLE));
        BrowseContentActivity page = start(BrowseContentActivity.class, team);
        assertEquals(server.baseUrl() + "/forum/aktion/ModThreadFunctions.html?threadId=101", web(page).getLastLoadedUrl());
    }

    @Test
    public void otherTeamRolesGetTheBoardGuardPageAndUsersAreTurnedAway() {
        signIn(server, "Kalle_A4");
        ThreadModerationActivity guard = start(ThreadModerationActivity.class, moderate(101, "godfather"));
        // Tapping the thread id copies it to the clipboard as the plain text "101".
        guard.findViewById(R.id.thread_moderation_thread_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) guard.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // For the godfather role, the started intent carries the board guard page in its
        // completeUrl extra instead of the moderator page.
        guard.findViewById(R.id.thread_moderation_open_in_web).performClick();
        assertEquals(server.baseUrl() + "/bbs/BoardGuardThreadFunctions.action?threadId=101",
                shadowOf(guard).getNextStartedActivity().getStringExtra("completeUrl"));

        // A plain user and a negative thread id are both turned away: the screen is already
        // finishing directly after start.
        assertTrue(start(ThreadModerationActivity.class, moderate(101, "user")).isFinishing());
        assertTrue(start(ThreadModerationActivity.class, moderate(-1, "admin")).isFinishing());
    }
}
