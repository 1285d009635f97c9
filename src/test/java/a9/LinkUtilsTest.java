package a9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkUtilsTest {
    @Test
    public void parsesBoardThreadPostAndPageLinks() {
        Uri board = Uri.parse("https://www.forum.example/forum/audi-a4.b12.html?page=3");
        assertTrue(LinkUtils.isBoardLink(board));
        assertFalse(LinkUtils.isThreadLink(board));
        assertEquals("12", LinkUtils.getBoardId(board));
        assertEquals(Integer.valueOf(2), LinkUtils.getPageJumpId(board));

        Uri thread = Uri.parse("https://www.forum.example/forum/oelverbrauch.t100.html?page=2&postId=1001");
        assertEquals(Integer.valueOf(100), LinkUtils.getThreadId(thread));
        assertEquals(Integer.valueOf(1001), LinkUtils.getPostJumpId(thread));
        assertEquals(Integer.valueOf(1), LinkUtils.getPageNumber(thread));
        assertEquals(Integer.valueOf(1045), LinkUtils.getPostId(Uri.parse("https://x.example/forum/thread.html?threadId=123#post1045")));
        assertEquals(Integer.valueOf(123), LinkUtils.getThreadIdFromUrl("https://x.example/forum/thread.html?threadId=123"));

        // links without an id, outside /forum, pages below 1, files and profiles
        assertTrue(LinkUtils.isBoardLink(Uri.parse("https://x.example/forum/board.html")));
        assertNull(LinkUtils.getBoardId(Uri.parse("https://x.example/forum/board.html")));
        assertNull(LinkUtils.getThreadId(Uri.parse("https://x.example/forum/thread.html?threadId=")));
        assertFalse(LinkUtils.isThreadLink(Uri.parse("https://x.example/news/a.t5.html")));
        assertNull(LinkUtils.getPageNumber(Uri.parse("https://x.example/forum/a.b1.html?page=0")));
        assertTrue(LinkUtils.isDirectLink(Uri.parse("https://x.example/files/manual.pdf")));
        assertFalse(LinkUtils.isDirectLink(thread));
        assertEquals(Integer.valueOf(3), LinkUtils.getUserId("https://x.example/profile/3"));

        // built links read back the same
        Uri built = Uri.parse(LinkUtils.buildCanonicalLink(4, 1045, "https://x.example/forum/tagebuch.t123.html"));
        assertEquals(Integer.valueOf(123), LinkUtils.getThreadId(built));
        assertEquals(Integer.valueOf(4), LinkUtils.getPageNumber(built));
        assertEquals(Integer.valueOf(1045), LinkUtils.getPostId(built));
    }
}
