/*
 * Tests the bookmarks overview with its thread tab and post tab, signed in through the base class
 * helpers. Bookmarks are created directly in the database with the title "stored", and the screen
 * shows the server's titles, counters and authors for them instead. The test then opens entries
 * and deletes one thread and the post through their context menus. It also checks that the
 * deletion persists on a new screen and that a recreated screen shows a bookmark stored later once
 * the force-update broadcast is sent.
 */
package net.ralrevo.android.board.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.Dao;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.database.entities.BookmarkPostEntry;
import net.ralrevo.android.board.database.entities.BookmarkThreadEntry;
import net.ralrevo.android.board.profile.bookmarks.BookmarksOverviewActivity;
import net.ralrevo.android.board.profile.bookmarks.BookmarksPostFragment;
import net.ralrevo.android.board.profile.bookmarks.BookmarksThreadFragment;
import net.ralrevo.android.board.thread.ViewThreadActivity;
import t6.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest extends ProfileTestBase {

    /**
     * The tabs are child fragments of the overview fragment, so the lookup goes through its child
     * fragment manager. It returns the first fragment of the requested type or fails the test.
     */
    private static <T extends Fragment> T tab(BookmarksOverviewActivity activity, Class<T> type) {
        Fragment overview = activity.getSupportFragmentManager().findFragmentById(R.id.bookmarks_overview_fragment);
        for (Fragment fragment : overview.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Requires a laid-out holder at that position, which is why callers first wait for the child
     * count.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Sets only the id, the title "stored" and a zero creation time; the asserted titles must
     * therefore come from the server.
     */
    private static BookmarkThreadEntry entry(int threadId) {
        BookmarkThreadEntry entry = new BookmarkThreadEntry();
        entry.setThreadId(threadId);
        entry.setTitle("stored");
        entry.setCreated(new DateTime(0));
        return entry;
    }

    @Test
    public void storedBookmarksShowTheServersDataOpenAndStayRemoved() throws Exception {
        signIn("Kalle_A4");
        DatabaseHelper database = ((BoardApplication) app).getApplicationComponent().databaseManager().getHelper();
        Dao<BookmarkThreadEntry, Integer> threads = database.getBookmarksThreadDao();
        // Threads 100 and 104 are bookmarked, and the list is expected to show them in that order.
        for (int id : new int[] {100, 104}) {
            threads.create(entry(id));
        }
        // A post bookmark for post 1001 in thread 100.
        BookmarkPostEntry post = new BookmarkPostEntry();
        post.setPostId(1001);
        post.setThreadId(100);
        post.setTitle("Oil consumption");
        post.setCreated(new DateTime(0));
        database.getBookmarksPostDao().create(post);

        BookmarksOverviewActivity activity = Robolectric.buildActivity(BookmarksOverviewActivity.class).setup().get();
        RecyclerView threadList = tab(activity, BookmarksThreadFragment.class).getList();
        // Waiting on the child count instead of the item count ensures rows are laid out before
        // text() reads them.
        until(() -> threadList.getChildCount() == 2);
        assertEquals("Ölverbrauch beim 2.0 TFSI – normal?", text(threadList, 0, R.id.bookmarks_thread_list_item_title));
        assertEquals("2 replies", text(threadList, 0, R.id.bookmarks_thread_list_item_counter));
        BookmarksPostFragment postTab = tab(activity, BookmarksPostFragment.class);
        RecyclerView postList = postTab.list;
        until(() -> postList.getChildCount() == 1);
        assertEquals("Oil consumption", text(postList, 0, R.id.bookmarks_post_list_item_title));
        assertEquals("V8-Schrauber", text(postList, 0, R.id.bookmarks_post_list_item_author));

        postList.getChildAt(0).performClick();
        // A post opens the thread view with postJumpId set to the post id, while a thread row
        // opens it with its threadId.
        assertEquals(1001, started(activity, ViewThreadActivity.class).getIntExtra("thread.postJumpId", -1));
        threadList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(104, started(activity, ViewThreadActivity.class).getIntExtra("threadId", -1));

        // remove the first thread and the post through their context menus
        View.OnCreateContextMenuListener menu = (View.OnCreateContextMenuListener) threadList.findViewHolderForAdapterPosition(0);
        // Calling the holder's onCreateContextMenu with a null menu and null info chooses this row
        // for the fragment's delete action that follows.
        menu.onCreateContextMenu(null, threadList.getChildAt(0), null);
        tab(activity, BookmarksThreadFragment.class).onContextItemSelected(new RoboMenuItem(R.id.bookmark_threads_context_menu_delete_action));
        ((View.OnCreateContextMenuListener) postList.findViewHolderForAdapterPosition(0)).onCreateContextMenu(null, postList.getChildAt(0), null);
        postTab.onContextItemSelected(new RoboMenuItem(R.id.bookmark_posts_context_menu_delete_action));
        // One thread row is left, the post tab shows its empty hint, and thread 100 is gone from
        // the database.
        assertEquals(1, threadList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, postTab.emptyListHint.getVisibility());
        assertNull(threads.queryForId(100));

        // a new visit reads the database again: the removed ones stay removed
        BookmarksOverviewActivity again = Robolectric.buildActivity(BookmarksOverviewActivity.class).setup().get();
        RecyclerView threadsAgain = tab(again, BookmarksThreadFragment.class).getList();
        until(() -> threadsAgain.getChildCount() == 1);
        // Only thread 104 remains, shown with its server title.
        assertEquals("F30 320d: Drallklappen ausbauen – ja oder nein?", text(threadsAgain, 0, R.id.bookmarks_thread_list_item_title));
        assertEquals(0, tab(again, BookmarksPostFragment.class).list.getAdapter().getItemCount());

        // turned, the screen shows a bookmark that is stored afterwards
        BookmarksOverviewActivity turned = Robolectric.buildActivity(BookmarksOverviewActivity.class).setup().recreate().get();
        threads.create(entry(100));
        // setPackage limits the broadcast to this app's own package.
        turned.sendBroadcast(new Intent("BOOKMARKS_FORCE_UPDATE_FROM_DAO").setPackage(turned.getPackageName()));
        RecyclerView turnedThreads = tab(turned, BookmarksThreadFragment.class).getList();
        until(() -> turnedThreads.getChildCount() == 2);
    }
}
