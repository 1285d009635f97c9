/*
 * Covers the reading history screen and the blog browser screen. History rows are written straight
 * into the app's database through HistoryRepository before the screen is built, with lastViewed
 * set minutes in the past so the expected order is known in advance. The history test checks that
 * order, opening a thread, deleting rows through the fragment's context menu and the empty-list
 * hint. The blog test loads a blog URL in the web screen and reads the result that screen sets for
 * its caller.
 */
package net.ralrevo.android.board.navigation.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import forum.ForumServer;
import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.BrowseBlogActivity;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.browser.WebScreens;
import net.ralrevo.android.board.database.entities.ThreadHistoryEntry;
import net.ralrevo.android.board.thread.ViewThreadActivity;
import r6.IntentKeys;
import repository.HistoryRepository;
import t6.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndBlogTest {
    private ForumServer server;

    @Before
    public void start() throws Exception {
        server = ForumFixture.startWithConsent();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Saves one entry for board 12 with fixed created and lastPost ages. Only minutesAgo varies,
     * and a smaller value means viewed more recently.
     */
    private static void read(DatabaseManager database, int threadId, String title, int minutesAgo) throws Exception {
        ThreadHistoryEntry entry = new ThreadHistoryEntry();
        entry.setThreadId(threadId);
        entry.setTitle(title);
        entry.setBoardId("12");
        entry.setExcerpt("");
        entry.setCreated(DateTime.now().minusDays(3));
        entry.setLastPost(DateTime.now().minusDays(1));
        entry.setLastViewed(DateTime.now().minusMinutes(minutesAgo));
        new HistoryRepository().saveThread(database, entry);
    }

    @Test
    public void historyListsThreadsReadNewestFirstOpensAndRemovesThem() throws Exception {
        // The activity takes its data from this same DatabaseManager of the application component,
        // so rows saved here are shown at setup.
        DatabaseManager database = ((BoardApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().databaseManager();
        // Viewed 30 and 5 minutes ago, so newest-first puts Quattro (101) at position 0 and
        // Ölverbrauch (100) at position 1.
        read(database, 100, "Ölverbrauch", 30);
        read(database, 101, "Quattro", 5);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.history_threads_fragment_list);
        ThreadAdapter adapter = (ThreadAdapter) list.getAdapter();
        // Both rows are present right after setup, without waiting, and the empty hint stays
        // hidden.
        assertEquals(2, adapter.getItemCount());
        assertEquals(View.GONE, history.findViewById(R.id.history_threads_fragment_empty_list_hint).getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("Quattro", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.history_threads_list_item_thread_title)).getText().toString());

        // Position 1 holds the older entry, so the opened thread is 100, with jumpToFirstPost set.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(ViewThreadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(100, opened.getIntExtra("threadId", -1));
        assertTrue(opened.getBooleanExtra("thread.jumpToFirstPost", false));

        // the context menu of the first row removes its thread
        adapter.onPositionClick(0, "contextMenuClick");
        ThreadHistoryFragment fragment = (ThreadHistoryFragment) history.getSupportFragmentManager().findFragmentById(R.id.history_threads_fragment);
        fragment.onContextItemSelected(new RoboMenuItem(R.id.history_threads_context_menu_delete_action));
        // Only thread 100 remains in the database, confirming that the delete hit row 0, thread
        // 101.
        assertEquals(1, database.getHelper().getThreadHistoryDao().queryForAll().size());
        assertEquals(100, database.getHelper().getThreadHistoryDao().queryForAll().get(0).getThreadId());
        // the row leaves the list; the hint shows once the last one is gone
        assertEquals(1, adapter.getItemCount());
        assertEquals(View.GONE, history.findViewById(R.id.history_threads_fragment_empty_list_hint).getVisibility());
        // Repeating the pair on the new row 0 removes thread 100, which empties the adapter and
        // makes the hint visible.
        adapter.onPositionClick(0, "contextMenuClick");
        fragment.onContextItemSelected(new RoboMenuItem(R.id.history_threads_context_menu_delete_action));
        assertEquals(0, adapter.getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.history_threads_fragment_empty_list_hint).getVisibility());
    }

    @Test
    public void blogOpensItsPageAndTellsTheFavouritesOfBlogs() throws Exception {
        String url = server.baseUrl() + "/blogs/7";
        BrowseBlogActivity blog = WebScreens.start(BrowseBlogActivity.class, new Intent().putExtra(IntentKeys.EXTRA_URL, url));
        // Idling the main looper runs posted work, so the load and the activity result are in
        // place before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, WebScreens.web(blog).getLastLoadedUrl());
        // The blog screen sets RESULT_OK with subscriptionType "blogs" on opening, without any
        // user action.
        assertEquals(Activity.RESULT_OK, shadowOf(blog).getResultCode());
        assertEquals("blogs", shadowOf(blog).getResultIntent().getStringExtra("subscriptionType"));
    }
}
