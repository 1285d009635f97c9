/*
 * Feeds VIEW intents holding forum links to DeepLinkResolverActivity and checks which screen it
 * starts and with which extras. Board links go to the board screen, thread links to the thread
 * screen with page and post jump targets, and other forum pages to the web screen as anonymous
 * content, while links that lack their id start nothing.
 */
package net.ralrevo.android.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.navigation.BoardContentActivity;
import net.ralrevo.android.board.thread.ViewThreadActivity;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkResolverActivityTest {
    /**
     * Builds the resolver for one link and returns the next intent started through the
     * application, or null when the resolver started nothing.
     */
    private static Intent resolve(String link) {
        Robolectric.buildActivity(DeepLinkResolverActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void boardAndThreadLinksOpenTheirScreensOthersTheWebScreenAndLinksWithoutIdNothing() {
        // The board id stays a string extra while the page query becomes an int jump extra; the -1
        // defaults make a missing extra fail the check.
        Intent board = resolve("https://www.forum.example/forum/board/12?page=1");
        assertEquals(BoardContentActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("12", board.getStringExtra("boardId"));
        assertEquals(1, board.getIntExtra("boardNavigationFragment.pageJumpId", -1));

        // Thread 100 comes from the t100 part of the page name, post 1075 from the #post1075
        // fragment and page 2 from the query.
        Intent thread = resolve("https://www.forum.example/forum/oelverbrauch.t100.html?page=2#post1075");
        assertEquals(ViewThreadActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(100, thread.getIntExtra("threadId", -1));
        assertEquals(1075, thread.getIntExtra("thread.postJumpId", -1));
        assertEquals(2, thread.getIntExtra("thread.pageJumpId", -1));

        Intent web = resolve("https://www.forum.example/forum/aktion/BoardAlert.html?postId=3");
        assertEquals(BrowseContentActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.forum.example/forum/aktion/BoardAlert.html?postId=3", web.getStringExtra("completeUrl"));
        assertTrue(web.getBooleanExtra("anonymousContent", false));

        // An empty board id or an empty threadId value must leave the queue empty.
        assertNull(resolve("https://www.forum.example/forum/board/"));
        assertNull(resolve("https://www.forum.example/forum/thread.html?threadId="));
    }
}
