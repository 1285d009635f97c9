/*
 * Tests ViewThreadActivity against a ForumFixture server, with a session token stored before each
 * test. The first test opens the same thread without a jump, at a page and at a post, and checks
 * which posts the adapter holds. It then opens another thread and checks, through RxBackend and
 * the database, that its board turns read and the thread is in the history, and that an audio link
 * opens AudioPlayerActivity. The second test signs in as a moderator and checks the moderation
 * menu item and the web link to the current post. open and hasPost are also used by
 * QuickReplyTest.
 */
package net.ralrevo.android.board.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import forum.ForumServer;
import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.audio.AudioPlayerActivity;
import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.browser.WebScreens;
import net.ralrevo.android.board.database.entities.ThreadHistoryEntry;
import net.ralrevo.android.board.rest.model.UserGroup;
import threads.ThreadPost;
import x8.RxBackend;

@RunWith(RobolectricTestRunner.class)
public class ViewThreadActivityTest {
    private ForumServer server;

    @Before
    public void start() throws Exception {
        server = ForumFixture.startWithConsent();
        RuntimeEnvironment.getApplication().getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(RxBackend.KEY_TOKEN, server.signIn("Kalle_A4", "geheim123")).commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * setup creates, starts and resumes the activity, so its first load is already under way when
     * this returns.
     */
    static ViewThreadActivity open(Intent intent) {
        return Robolectric.buildActivity(ViewThreadActivity.class, intent).setup().get();
    }

    static boolean hasPost(ThreadAdapter adapter, int postId) {
        // findSelectedPost gives null for a post the adapter does not hold, which makes this
        // false.
        return adapter.findSelectedPost(postId) != null;
    }

    @Test
    public void threadOpensAtItsEndAtAPageOrAtAPostAndIsRecordedAsRead() throws Exception {
        // the diary (136): 25 posts, pages of 10; without a jump the last page shows
        ViewThreadActivity thread = open(new Intent().putExtra("threadId", 136));
        ThreadAdapter adapter = thread.getThreadFragment().getThreadAdapter();
        RecyclerView list = thread.findViewById(R.id.thread_fragment_list);
        // endless scrolling: the loading row at the end asks for the next page
        ForumFixture.await(() -> {
            // Each round scrolls to the last row again, so pages keep being requested until post
            // 1077 is in.
            list.scrollToPosition(adapter.getItemCount() - 1);
            return hasPost(adapter, 1077);
        });
        // The title is checked at once while the board name arrives later and is waited for.
        assertEquals("Tagebuch: 100.000 km im Kombi", thread.getViewThreadMetadata().getTitle());
        ForumFixture.await(() -> "Dauertests".equals(thread.getViewThreadMetadata().getBoardName()));

        // Pages are counted from 0, so jump id 1 is the second page: posts 11 to 20 of 25, here
        // ids 1063 to 1072, while 1077, the 25th, is not loaded.
        ViewThreadActivity page = open(new Intent().putExtra("threadId", 136).putExtra("thread.pageJumpId", 1));
        ThreadAdapter pageAdapter = page.getThreadFragment().getThreadAdapter();
        ForumFixture.await(() -> hasPost(pageAdapter, 1063) && hasPost(pageAdapter, 1072));
        assertFalse(hasPost(pageAdapter, 1077));

        ViewThreadActivity post = open(new Intent().putExtra("threadId", 136).putExtra("thread.postJumpId", 1075));
        ThreadAdapter postAdapter = post.getThreadFragment().getThreadAdapter();
        ForumFixture.await(() -> hasPost(postAdapter, 1075));
        ThreadPost jumped = postAdapter.findSelectedPost(1075);
        // Post 1075 is the 23rd of 25, so with pages of 10 it lies on page index 2, the third
        // page.
        assertEquals(2, jumped.getPageNumber());

        // read: the A6 board's only thread makes the board read, and the thread is in the history
        ViewThreadActivity a6 = open(new Intent().putExtra("threadId", 103));
        ForumFixture.await(() -> hasPost(a6.getThreadFragment().getThreadAdapter(), 1008));
        // A one-element array lets the anonymous callback change a value that the lambda below
        // reads, since captured locals must be effectively final.
        boolean[] unread = {true};
        ((BoardApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().rxBackend()
                .fetchBoard("13", new RxBackend.Callback<r7.BoardInfo>() {
                    @Override
                    public void onSuccess(r7.BoardInfo board) {
                        // Only onSuccess sets the flag, so a failed request leaves it true and the
                        // wait times out.
                        unread[0] = board.isUnread();
                    }
                });
        ForumFixture.await(() -> !unread[0]);
        List<ThreadHistoryEntry> history = ((BoardApplication) RuntimeEnvironment.getApplication()).getApplicationComponent()
                .databaseManager().getHelper().getThreadHistoryDao().queryForAll();
        // The DAO returns every history entry; one for thread 103 is enough.
        assertTrue(history.stream().anyMatch(entry -> entry.getThreadId() == 103));

        // audio attachments open in the player
        a6.getThreadFragment().openAudio(Uri.parse(server.baseUrl() + "/files/1/ton.m4a"));
        Intent player = shadowOf(a6).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the URI as the "extras.AudioUri" string extra.
        assertNotNull(player.getStringExtra("extras.AudioUri"));
    }

    @Test
    public void menuShowsModerationToModeratorsAndOpensThePostInTheWeb() throws Exception {
        // Replaces the token stored in start, so this test runs as the moderator account.
        RuntimeEnvironment.getApplication().getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(RxBackend.KEY_TOKEN, server.signIn("Mod Jens", "geheim123")).commit();
        ViewThreadActivity thread = open(new Intent().putExtra("threadId", 100));
        // The role comes from the server's answer, so the menu check waits for it.
        ForumFixture.await(() -> thread.getViewThreadMetadata().getUserRole() == UserGroup.moderator);
        assertTrue(shadowOf(thread).getOptionsMenu().findItem(R.id.thread_view_mod_thread_action).isVisible());
        // opened again with the thread's data in its extras, the menu is built before any answer
        ViewThreadActivity again = open(thread.getIntent());
        assertTrue(shadowOf(again).getOptionsMenu().findItem(R.id.thread_view_mod_thread_action).isVisible());

        // The web link is built from the current post, so the test waits until one is set.
        ForumFixture.await(() -> thread.getThreadFragment().getCurrentPost() > 0);
        assertTrue(shadowOf(thread).clickMenuItem(R.id.thread_view_open_in_web_action));
        Intent web = shadowOf(thread).getNextStartedActivity();
        // WebScreens.start builds the browser activity from the started intent so that its loaded
        // URL can be read.
        BrowseContentActivity browser = WebScreens.start(BrowseContentActivity.class, web);
        // The expected URL is the base URL, the forum thread page path and the current post id as
        // postId.
        assertEquals(server.baseUrl() + "/forum/thread.html?postId=" + thread.getThreadFragment().getCurrentPost(),
                WebScreens.web(browser).getLastLoadedUrl());
    }
}
