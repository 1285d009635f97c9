/*
 * Tests search against the forum server. The first test types into the search bar and waits for
 * suggestions, then uses one suggestion's accept button and its text. It also checks that a blank
 * query clears the suggestions yet still starts the result screen with an empty term that loads
 * nothing, and that the drawer's boards button starts the board overview. The second test opens
 * results for a term limited to one board, recreates the screen, switches to the all-boards tab,
 * opens a hit's thread and board, pages to the end and returns to search with the term and board
 * prefilled. Started screens are read from the application's queue of started intents.
 */
package net.ralrevo.android.board.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import f8.SearchSuggestion;
import forum.ForumServer;
import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.navigation.BoardContentActivity;
import net.ralrevo.android.board.thread.ViewThreadActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private ForumServer server;

    @Before
    public void startServer() throws Exception {
        server = ForumFixture.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads the application's shadow rather than an activity's, so screens started through any
     * context are seen. Each call removes the intent it returns.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * EXACTLY specs of 1080x1920 give the list a fixed viewport; without a layout it has no child
     * rows to read or click.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void typingShowsSuggestionsThatSearchOrFillTheFieldAndAnEmptyQueryClearsThem() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText term = search.findViewById(R.id.search_bar_term);
        RecyclerView list = search.findViewById(R.id.search_suggestion_list);
        term.setText("gol");
        // Suggestions arrive from the server asynchronously, so the test waits for the adapter to
        // fill before laying out rows.
        ForumFixture.await(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        TextView first = list.getChildAt(0).findViewById(R.id.search_suggestion_text);
        assertEquals("Golf 8: Infotainment hängt nach Update", first.getText().toString());

        // the accept button puts the suggestion into the field, a tap on its text searches for it
        list.getChildAt(0).findViewById(R.id.search_suggestion_accept_button).performClick();
        // Accept only fills the field and starts nothing. The list is laid out again because the
        // text change can rebind its rows.
        assertEquals("Golf 8: Infotainment hängt nach Update", term.getText().toString());
        layout(list);
        list.getChildAt(0).findViewById(R.id.search_suggestion_text).performClick();
        Intent result = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        // A tapped suggestion travels as a parcelable SearchSuggestion, and no plain term extra is
        // set.
        assertEquals("Golf 8: Infotainment hängt nach Update", result.<SearchSuggestion>getParcelableExtra("extras.searchSuggestion").getSearchTerm());
        assertTrue(!result.hasExtra("extras.searchTerm"));

        // blanks are an empty query: no suggestions; submitting it searches for "" (which the result screen skips)
        term.setText("   ");
        // Blank text counts as an empty query; once the looper idles, the adapter holds no
        // suggestions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // The search IME action still starts the result screen, with the empty string as its term.
        term.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent empty = nextStarted();
        assertEquals("", empty.getStringExtra("extras.searchTerm"));
        SearchResultActivity emptyResult = Robolectric.buildActivity(SearchResultActivity.class, empty).setup().get();
        RecyclerView results = emptyResult.findViewById(R.id.search_result_fragment_result_list);
        assertEquals(0, results.getAdapter().getItemCount());
        // With an empty term the result screen loads nothing, so its list stays empty and its
        // progress bar stays invisible.
        assertEquals(View.INVISIBLE, emptyResult.findViewById(R.id.search_result_fragment_result_progress_bar).getVisibility());

        // the drawer's menu starts the built top-level screens
        search.findViewById(R.id.navigation_drawer_button_boards).performClick();
        assertEquals(BoardOverviewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void submittedTermShowsPagedResultsFilteredByBoardAndTheBarLeadsBackToSearch() throws Exception {
        // The board id is passed as a string; the board name reappears in the selected tab's text
        // and later in the search hint.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("extras.searchTerm", "Gruß").putExtra("extras.boardId", "1").putExtra("extras.boardName", "Audi");
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        RecyclerView firstList = controller.get().findViewById(R.id.search_result_fragment_result_list);
        // limited to the board: 4 hits, one page (plus the header row)
        ForumFixture.await(() -> firstList.getAdapter().getItemCount() == 5);

        // turned, the screen searches the board again
        SearchResultActivity activity = controller.recreate().get();
        RecyclerView list = activity.findViewById(R.id.search_result_fragment_result_list);
        TabLayout tabs = activity.findViewById(R.id.search_result_fragment_tabs);
        assertEquals("In Audi", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        View progress = activity.findViewById(R.id.search_result_fragment_result_progress_bar);
        ForumFixture.await(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals(5, list.getAdapter().getItemCount());

        // Tab 1 drops the board filter: 14 hits, of which the first page shows 10, plus the header
        // row, making 11.
        tabs.getTabAt(1).select();
        ForumFixture.await(() -> list.getAdapter().getItemCount() == 11);
        layout(list);
        // The header row at position 0 reports the total number of hits, not the page size.
        assertEquals("14 threads found", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Gruß", ((TextView) activity.findViewById(R.id.search_result_bar_term)).getText().toString());

        // a hit opens its thread, its breadcrumb its board
        list.getChildAt(1).performClick();
        Intent thread = nextStarted();
        assertEquals(ViewThreadActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(112, thread.getIntExtra("threadId", -1));
        list.getChildAt(1).findViewById(R.id.search_result_board_breadcrumb).performClick();
        Intent board = nextStarted();
        assertEquals(BoardContentActivity.class.getName(), board.getComponent().getClassName());
        // The breadcrumb opens the hit's board, whose id is passed as a string.
        assertEquals("5", board.getStringExtra("boardId"));

        // reaching the end of the list loads page 2, and nothing after the last page
        list.scrollToPosition(10);
        layout(list);
        ForumFixture.await(() -> list.getAdapter().getItemCount() == 15);
        // After the final page, reaching the end again must start no request: once the looper
        // idles, the progress bar is still invisible.
        list.scrollToPosition(14);
        layout(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.search_result_fragment_result_progress_bar).getVisibility());

        // Tapping the term in the result bar returns to the search screen with the term and board
        // name as extras.
        activity.findViewById(R.id.search_result_bar_term).performClick();
        Intent back = nextStarted();
        assertEquals(SearchActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("Gruß", back.getStringExtra("extras.initialSearchTerm"));
        assertEquals("Audi", back.getStringExtra("extras.boardName"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, back).setup().get();
        EditText term = search.findViewById(R.id.search_bar_term);
        assertEquals("Gruß", term.getText().toString());
        assertEquals("Search in Audi", term.getHint().toString());
        // Setting up the search screen from those extras starts no other screen.
        assertNull(nextStarted());
    }
}
