/*
 * Checks in one test how LinkUtils reads board, thread, post, page and user ids from the forum's
 * path, slug and query link forms. It also checks which links count as board, thread or direct
 * links, where null ids come back, and that a link it builds parses back to the same values.
 */
package links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies a working android.net.Uri, which plain JVM unit tests lack.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkUtilsTest {
    @Test
    public void readsBoardThreadPostAndPageOfEveryLinkForm() {
        Uri board = Uri.parse("https://www.forum.example/forum/board/12?page=2");
        assertTrue(LinkUtils.isBoardLink(board));
        assertFalse(LinkUtils.isThreadLink(board));
        assertEquals("12", LinkUtils.getBoardId(board));
        assertEquals(Integer.valueOf(2), LinkUtils.getPageJumpId(board));
        // The slug form carries the board id between ".b" and ".html", and the query form carries
        // it in boardId.
        assertEquals("12", LinkUtils.getBoardId(Uri.parse("https://x.example/forum/audi-a4.b12.html")));
        assertEquals("12", LinkUtils.getBoardId(Uri.parse("https://x.example/forum/board.html?boardId=12")));

        Uri thread = Uri.parse("https://www.forum.example/forum/thread/100?page=1#post1001");
        assertEquals(Integer.valueOf(100), LinkUtils.getThreadId(thread));
        // The jump post comes from the #post fragment, and the page comes from the page parameter.
        assertEquals(Integer.valueOf(1001), LinkUtils.getPostJumpId(thread));
        assertEquals(Integer.valueOf(1), LinkUtils.getPageNumber(thread));
        assertEquals(Integer.valueOf(136), LinkUtils.getThreadId(Uri.parse("https://x.example/forum/tagebuch.t136.html?postId=1075")));
        // Here the post id comes from the postId query parameter, while the slug yields the thread
        // id after ".t".
        assertEquals(Integer.valueOf(1075), LinkUtils.getPostId(Uri.parse("https://x.example/forum/tagebuch.t136.html?postId=1075")));
        assertEquals(Integer.valueOf(136), LinkUtils.getThreadIdFromUrl("https://x.example/forum/thread.html?threadId=136"));

        // links without an id, outside /forum, files and profiles
        assertTrue(LinkUtils.isBoardLink(Uri.parse("https://x.example/forum/board.html")));
        // A board link without an id still counts as a board link but yields a null id.
        assertNull(LinkUtils.getBoardId(Uri.parse("https://x.example/forum/board.html")));
        assertTrue(LinkUtils.isThreadLink(Uri.parse("https://x.example/forum/thread/")));
        assertNull(LinkUtils.getThreadId(Uri.parse("https://x.example/forum/thread/")));
        // The same thread path outside /forum is not taken as a thread link.
        assertFalse(LinkUtils.isThreadLink(Uri.parse("https://x.example/news/thread/5")));
        assertTrue(LinkUtils.isDirectLink(Uri.parse("https://x.example/files/manual.pdf")));
        assertFalse(LinkUtils.isDirectLink(thread));
        assertEquals(Integer.valueOf(3), LinkUtils.getUserId("https://x.example/profile/3"));

        // built links read back the same
        Uri built = Uri.parse(LinkUtils.buildCanonicalLink(4, 1075, "https://x.example/forum/thread/136"));
        assertEquals(Integer.valueOf(136), LinkUtils.getThreadId(built));
        assertEquals(Integer.valueOf(4), LinkUtils.getPageNumber(built));
        assertEquals(Integer.valueOf(1075), LinkUtils.getPostId(built));
    }
}
