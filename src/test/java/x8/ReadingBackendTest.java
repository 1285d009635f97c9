/*
 * Calls RxBackend directly against a ForumServer started on port 0, with the base URL and a
 * session token stored in preferences before the backend is built. Each call hands its result to
 * an RxBackendTest.Got, whose await is called before its value or error is read. The tests cover
 * board lists, thread pages with and without earlier pages and with a vehicle filter, a board's
 * read state, jumping to the page of a post, thanks, and favourites.
 */
package x8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b6.EnvironmentConfiguration;
import boardlist.BoardList;
import boardlist.ThreadPageRequest;
import boardlist.ThreadPageResult;
import filter.VehicleFilter;
import forum.ForumServer;
import g7.ContentType;
import net.ralrevo.android.board.rest.model.Subscription;
import r7.BoardInfo;
import threads.ThreadPage;

@RunWith(RobolectricTestRunner.class)
public class ReadingBackendTest {
    private ForumServer server;
    private RxBackend backend;

    @Before
    public void start() throws Exception {
        server = ForumServer.start(0);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(EnvironmentConfiguration.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(EnvironmentConfiguration.KEY_BASE_URL, server.baseUrl()).commit();
        app.getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(RxBackend.KEY_TOKEN, server.signIn("Kalle_A4", "geheim123")).commit();
        // The preferences are written before the backend is constructed from the application and
        // its EnvironmentConfiguration.
        backend = new RxBackend(app, new EnvironmentConfiguration(app));
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ThreadPageRequest request(int page, int mode) {
        // Only page and mode vary; the first and last arguments stay 0.
        return new ThreadPageRequest(0, page, mode, 0);
    }

    @Test
    public void boardsPagesFilterAndReadState() throws Exception {
        RxBackendTest.Got<BoardList> top = new RxBackendTest.Got<>();
        backend.loadBoards(null, top);
        // await returns the Got itself, so value is read in the same expression; the next lines
        // read top.value directly.
        assertEquals("Audi", top.await().value.getBoards().get(0).getName());
        assertEquals(3, top.value.getBoards().get(0).getBoardCount());
        assertEquals("Forumstreffen 2024", top.value.getAnnouncements().get(0).getTitle());
        RxBackendTest.Got<BoardList> audi = new RxBackendTest.Got<>();
        backend.loadBoards("1", audi);
        assertEquals(3, audi.await().value.getBoards().size());
        // The announcements appear only on the top level here.
        assertTrue(audi.value.getAnnouncements().isEmpty());

        // 23 threads in board 6: page 1 of 2 holds 3; with loadBefore the first page comes along
        RxBackendTest.Got<ThreadPageResult> second = new RxBackendTest.Got<>();
        // Page index 1 of board 6: with 23 threads and 3 of them on page 1, page 0 holds 20.
        backend.fetchThreadPage("6", false, 1, null, request(1, 0), second);
        assertEquals(2, second.await().value.getPageCount());
        assertEquals(3, second.value.getThreads().size());
        RxBackendTest.Got<ThreadPageResult> both = new RxBackendTest.Got<>();
        // With loadBefore true and mode 1, page 0 comes along, so all 23 threads return in order:
        // index 0 from page 0 and index 22 from page 1.
        backend.fetchThreadPage("6", true, 1, null, request(1, 1), both);
        assertEquals(23, both.await().value.getThreads().size());
        assertEquals(0, both.value.getThreads().get(0).getPage());
        assertEquals(1, both.value.getThreads().get(22).getPage());

        RxBackendTest.Got<ThreadPageResult> a4 = new RxBackendTest.Got<>();
        // Board 12's first page lists two vehicles; the first is used as the filter below.
        backend.fetchThreadPage("12", false, 0, null, request(0, 0), a4);
        assertEquals(2, a4.await().value.getVehicles().size());
        RxBackendTest.Got<ThreadPageResult> b8 = new RxBackendTest.Got<>();
        backend.fetchThreadPage("12", false, 0, new VehicleFilter(Collections.singletonList(a4.value.getVehicles().get(0))), request(0, 0), b8);
        // Only one thread of the board matches the filter.
        assertEquals(1, b8.await().value.getThreads().size());
        assertEquals("Audi, A4, B8", b8.value.getThreads().get(0).getAllocatedVehicles());

        // reading every page of the A6 board's only thread makes the board read
        RxBackendTest.Got<BoardInfo> unread = new RxBackendTest.Got<>();
        backend.fetchBoard("13", unread);
        // The board starts unread; loading page 0 of thread 103, which holds both of its posts,
        // reads the whole thread.
        assertTrue(unread.await().value.isUnread());
        RxBackendTest.Got<ThreadPage> posts = new RxBackendTest.Got<>();
        backend.loadPage(103, 0, 0, posts);
        assertEquals(2, posts.await().value.getPosts().size());
        RxBackendTest.Got<BoardInfo> read = new RxBackendTest.Got<>();
        backend.loadBoard("13", read);
        assertFalse(read.await().value.isUnread());
    }

    @Test
    public void threadPagesPostJumpThanksAndFavourites() throws Exception {
        // the diary thread (136) has 25 posts: pages of 10, the post 1075 is the 23rd
        RxBackendTest.Got<ThreadPage> jump = new RxBackendTest.Got<>();
        // Post 1075 is the 23rd of 25, so with 10 per page it lies on page index 2 of 3.
        backend.loadPageOfPost(136, 1075, jump);
        assertEquals(2, jump.await().value.getPageNumber());
        assertEquals(3, jump.value.getPageCount());
        assertEquals(Integer.valueOf(1075), jump.value.getJumpPostId());
        RxBackendTest.Got<ThreadPage> missing = new RxBackendTest.Got<>();
        // Page index 3 does not exist when there are 3 pages, so the call ends in an error rather
        // than a value.
        backend.loadPage(136, 3, 0, missing);
        assertNotNull(missing.await().error);

        RxBackendTest.Got<Integer> thanks = new RxBackendTest.Got<>();
        // Thanking post 1001 returns a count of 1, while thanking post 1000 ends in an error.
        backend.vote(1001, thanks);
        assertEquals(Integer.valueOf(1), thanks.await().value);
        RxBackendTest.Got<Integer> own = new RxBackendTest.Got<>();
        backend.vote(1000, own);
        assertNotNull(own.await().error);

        RxBackendTest.Got<Object> added = new RxBackendTest.Got<>();
        backend.addFavourite(ContentType.threads, 100, added);
        added.await();
        RxBackendTest.Got<Object> removed = new RxBackendTest.Got<>();
        backend.removeFavourite(ContentType.threads, 104, removed);
        removed.await();
        RxBackendTest.Got<List<Subscription>> threads = new RxBackendTest.Got<>();
        backend.loadFavourites(ContentType.threads, threads);
        // After adding 100 and removing 104, the thread favourites hold exactly one entry.
        assertEquals(1, threads.await().value.size());
        assertEquals("Ölverbrauch beim 2.0 TFSI – normal?", threads.value.get(0).getTitle());
        assertTrue(threads.value.get(0).isUnread());
        RxBackendTest.Got<Object> allRead = new RxBackendTest.Got<>();
        // markAllAsRead for threads clears the unread flag that this favourite had before.
        backend.markAllAsRead(ContentType.threads, allRead);
        allRead.await();
        RxBackendTest.Got<List<Subscription>> after = new RxBackendTest.Got<>();
        backend.loadFavourites(ContentType.threads, after);
        assertFalse(after.await().value.get(0).isUnread());
        RxBackendTest.Got<List<Subscription>> blogs = new RxBackendTest.Got<>();
        // Blog favourites are listed separately by content type.
        backend.loadFavourites(ContentType.blogs, blogs);
        assertEquals("Schraubertagebuch", blogs.await().value.get(0).getTitle());
    }
}
