/*
 * Checks the board overview list served by a consented fixture server and the screens its rows
 * open. The list starts with an announcement, then the history row, then group headers each
 * followed by their boards. position() finds a board by name so the checks do not depend on where
 * each group starts. A manual measure and layout pass is needed before any view holder exists for
 * the image check and the clicks.
 */
package net.ralrevo.android.board.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import forum.ForumServer;
import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.navigation.history.HistoryActivity;
import net.ralrevo.android.board.rest.model.Announcement;
import r7.BoardInfo;

@RunWith(RobolectricTestRunner.class)
public class BoardListTest {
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
     * Returns the index of the first BoardInfo whose name matches exactly and fails the test if
     * there is none. Group headers are plain strings, so they are skipped.
     */
    private static int position(ThreadAdapter adapter, String name) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof BoardInfo && name.equals(((BoardInfo) item).getName())) {
                return i;
            }
        }
        throw new AssertionError("no board " + name);
    }

    @Test
    public void overviewListsAnnouncementsHistoryAndBoardsByGroupAndOpensThem() throws Exception {
        BoardOverviewActivity overview = Robolectric.buildActivity(BoardOverviewActivity.class).setup().get();
        RecyclerView list = overview.findViewById(R.id.board_overview_list);
        ThreadAdapter adapter = (ThreadAdapter) list.getAdapter();
        ForumFixture.await(() -> adapter.getItemCount() > 0);

        // The fixed order is: index 0 an Announcement, 1 the history row, 2 the "Hersteller"
        // header, 3 the first brand board, Audi.
        assertTrue(adapter.getItem(0) instanceof Announcement);
        assertTrue(adapter.getItem(1) instanceof u7.ThreadAdapter);
        assertEquals("Hersteller", adapter.getItem(2));
        assertEquals("Audi", ((BoardInfo) adapter.getItem(3)).getName());
        int general = position(adapter, "Dauertests");
        // A header sits directly before its first board, so the item just before "Technik &
        // Tuning" must be the "Allgemein" header.
        assertEquals("Allgemein", adapter.getItem(position(adapter, "Technik & Tuning") - 1));

        // Without measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // a brand board shows its cover image from the server
        ImageView cover = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.board_navigation_list_item_board_car_image);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // The cover loads asynchronously, and the wait ends once the drawable is Picasso's own
        // type, meaning the loaded image has been set.
        ForumFixture.await(() -> cover.getDrawable() != null && cover.getDrawable().getClass().getName().equals("com.squareup.picasso.PicassoDrawable"));
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent board = shadowOf(overview).getNextStartedActivity();
        assertEquals(BoardContentActivity.class.getName(), board.getComponent().getClassName());
        // Board ids travel as strings, and hasBoards is expected to be true for a brand board.
        assertEquals("1", board.getStringExtra("boardId"));
        assertTrue(board.getBooleanExtra("hasBoards", false));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.board_navigation_list_item_board_clickable_layout).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(general > 0);
    }
}
