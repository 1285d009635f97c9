/*
 * Exercises the board content screen against a fixture server started with consent. It covers
 * paging by scrolling and by a page jump extra, and the signed-in actions of vehicle filter,
 * favourite, mark read, share and new thread. Each thread row carries the page it came from, so
 * threads() counts the rows of one page to tell when that page has arrived. RxBackendCheck polls
 * the server's board state through an RxBackend, so favouriting and marking read are verified on
 * the server and not only in the UI.
 */
package net.ralrevo.android.board.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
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
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.editor.thread.ThreadEditorActivity;
import net.ralrevo.android.board.navigation.filter.BoardNavigationFilterAdapter;
import net.ralrevo.android.board.navigation.filter.BoardNavigationFilterFragment;
import r7.ThreadDisplayObject;
import x8.RxBackend;

@RunWith(RobolectricTestRunner.class)
public class BoardContentActivityTest {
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
     * Stores a token issued by the server under the backend's session keys. It must run before the
     * second activity is built so that screen loads as signed in.
     */
    private static void signIn(ForumServer server) {
        RuntimeEnvironment.getApplication().getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(RxBackend.KEY_TOKEN, server.signIn("Kalle_A4", "geheim123")).commit();
    }

    /**
     * Counts only ThreadDisplayObject rows whose page equals the argument and skips every other
     * item type. After the first load of board 6, threads(adapter, 0) is 20 and threads(adapter,
     * 1) is still 0.
     */
    private static int threads(ThreadAdapter adapter, int page) {
        int count = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof ThreadDisplayObject && ((ThreadDisplayObject) adapter.getItem(i)).getPage() == page) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void boardPagesLoadByScrollingAndByPageJump() throws Exception {
        BoardContentActivity board = Robolectric.buildActivity(BoardContentActivity.class,
                new Intent().putExtra("boardId", "6")).setup().get();
        RecyclerView list = board.findViewById(R.id.board_overview_list);
        ThreadAdapter adapter = (ThreadAdapter) list.getAdapter();
        // The first page of board 6 is expected to hold 20 threads.
        ForumFixture.await(() -> threads(adapter, 0) == 20);
        assertEquals("Dauertests", board.getSupportActionBar().getTitle().toString());
        // the last row is the loading row: showing it asks for the next page
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        // The second page adds 3 threads tagged with page 1, and the last adapter item is then
        // checked to be non-null.
        ForumFixture.await(() -> threads(adapter, 1) == 3);
        assertFalse(adapter.getItem(adapter.getItemCount() - 1) == null);

        // With pageJumpId 1 the screen opens at page 1, yet the wait also expects the 20 threads
        // of page 0, so both pages end up in the adapter.
        BoardContentActivity jumped = Robolectric.buildActivity(BoardContentActivity.class,
                new Intent().putExtra("boardId", "6").putExtra("boardNavigationFragment.pageJumpId", 1)).setup().get();
        ThreadAdapter jumpedAdapter = (ThreadAdapter) ((RecyclerView) jumped.findViewById(R.id.board_overview_list)).getAdapter();
        ForumFixture.await(() -> threads(jumpedAdapter, 1) == 3 && threads(jumpedAdapter, 0) == 20);
    }

    @Test
    public void filterFavouriteMarkReadShareAndNewThread() throws Exception {
        // Before signing in, the floating button leads to the login screen instead of the thread
        // editor.
        BoardContentActivity guest = Robolectric.buildActivity(BoardContentActivity.class,
                new Intent().putExtra("boardId", "12")).setup().get();
        guest.findViewById(R.id.board_overview_floating_action_button).performClick();
        assertEquals("net.ralrevo.android.board.auth.login.LoginActivity", shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn(server);
        BoardContentActivity board = Robolectric.buildActivity(BoardContentActivity.class,
                new Intent().putExtra("boardId", "12")).setup().get();
        ThreadAdapter adapter = (ThreadAdapter) ((RecyclerView) board.findViewById(R.id.board_overview_list)).getAdapter();
        // Board 12 shows 2 threads on its first page for the signed-in user.
        ForumFixture.await(() -> threads(adapter, 0) == 2);

        // the filter: the board's two vehicles, one chosen, applied when the filter drawer closes
        BoardNavigationFilterFragment filter = (BoardNavigationFilterFragment) board.getSupportFragmentManager()
                .findFragmentById(R.id.board_navigation_filter_fragment);
        BoardNavigationFilterAdapter vehicles = filter.getBoardNavigationFilterAdapter();
        assertEquals(2, vehicles.getItemCount());
        // Selects the first of the two vehicles, which only chooses it without applying it yet.
        vehicles.onPositionClick(0, null);
        // The drawer is opened without animation, and onDrawerClosed is then called with the
        // filter drawer view, which triggers the apply step in one synchronous sequence.
        board.navigationDrawer.getDrawerLayout().openDrawer(GravityCompat.END, false);
        board.onDrawerClosed(board.findViewById(R.id.board_navigation_filter_drawer));
        // After filtering, one thread remains, and its allocated vehicles read "Audi, A4, B8".
        ForumFixture.await(() -> threads(adapter, 0) == 1);
        assertEquals("Audi, A4, B8", ((ThreadDisplayObject) adapter.getItem(adapter.getPageStartPosition(0))).getAllocatedVehicles());

        assertTrue(shadowOf(board).clickMenuItem(R.id.board_navigation_add_favourite_action));
        // The favourite action is verified on the server: the check repeats until a fetched board
        // reports itself as subscribed.
        RxBackendCheck favourites = new RxBackendCheck();
        ForumFixture.await(() -> favourites.boardIsFavourite("12"));
        assertTrue(shadowOf(board).clickMenuItem(R.id.board_navigation_mark_as_read_action));
        // Marking read is verified the same way, waiting until board 12 is no longer reported
        // unread.
        ForumFixture.await(() -> !favourites.boardIsUnread("12"));

        assertTrue(shadowOf(board).clickMenuItem(R.id.board_navigation_share_action));
        // The started intent wraps the real share intent in EXTRA_INTENT, whose EXTRA_TEXT is the
        // board's URL under the server base.
        Intent share = shadowOf(board).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/forum/board/12", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        board.findViewById(R.id.board_overview_floating_action_button).performClick();
        Intent editor = shadowOf(board).getNextStartedActivity();
        assertEquals(ThreadEditorActivity.class.getName(), editor.getComponent().getClassName());
        // Signed in, the button opens the thread editor for this board and passes the board id as
        // a string.
        assertEquals("12", editor.getStringExtra("extra.BoardId"));
    }

    /** Reads the board's state from the server as the app does. */
    private static final class RxBackendCheck {
        /**
         * Built from the application context and a new EnvironmentConfiguration for it, so the
         * test and the screens share one context.
         */
        private final RxBackend backend = new RxBackend(RuntimeEnvironment.getApplication(), new b6.EnvironmentConfiguration(RuntimeEnvironment.getApplication()));
        /**
         * Holds the last result delivered by fetchBoard, possibly from an earlier poll, or null
         * before any arrives.
         */
        private r7.BoardInfo board;
        /**
         * True while a fetch is pending, so repeated polls do not start overlapping requests.
         */
        private boolean asked;

        /**
         * Starts a fetch only when none is pending and returns whatever result has arrived so far.
         * The callback stores the result and clears asked, so the next poll starts a new fetch;
         * the value returned therefore lags at least one poll behind the server.
         */
        private r7.BoardInfo board(String id) {
            if (!asked) {
                asked = true;
                backend.fetchBoard(id, new RxBackend.Callback<r7.BoardInfo>() {
                    @Override
                    public void onSuccess(r7.BoardInfo result) {
                        board = result;
                        asked = false;
                    }
                });
            }
            return board;
        }

        /**
         * Used as an await condition: false until a fetched BoardInfo reports the board as
         * subscribed.
         */
        boolean boardIsFavourite(String id) {
            r7.BoardInfo info = board(id);
            return info != null && info.isSubscribed();
        }

        /**
         * Drops the cached result and the pending flag, then polls for up to 5000 ms, idling the
         * main looper after each poll so the callback can run. If nothing arrives in time the
         * board counts as unread, so the awaiting caller keeps waiting.
         */
        boolean boardIsUnread(String id) {
            board = null;
            asked = false;
            r7.BoardInfo info = null;
            for (long end = System.currentTimeMillis() + 5000; info == null && System.currentTimeMillis() < end; ) {
                info = board(id);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            return info == null || info.isUnread();
        }
    }
}
