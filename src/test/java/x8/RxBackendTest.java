/*
 * Runs RxBackend under Robolectric against two loopback HTTP servers. The in-process forum server
 * covers the success paths: paged and board-filtered search, suggestions, and the current user
 * both signed out and signed in. A bare JDK server with fixed replies drives the error paths. Each
 * call gets a Got callback, and await() then waits until that callback has recorded a result or an
 * error. The backend's base URL comes from shared preferences written by backendAt. The session
 * token goes into a second preferences file just before the signed-in call.
 */
package x8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b6.EnvironmentConfiguration;
import f8.SearchSuggestion;
import forum.ForumServer;
import model.SearchResultPage;
import net.ralrevo.android.board.rest.model.ValidationException;
import net.ralrevo.android.board.rest.model.search.SearchResultThreads;
import net.ralrevo.android.board.rest.model.user.CurrentUser;

@RunWith(RobolectricTestRunner.class)
public class RxBackendTest {

    /** Records what a call delivered; await() runs the main looper until it arrives. */
    static final class Got<T> extends RxBackend.Callback<T> {
        /**
         * Set by either callback; await() stops polling once it is true, so value and error mean
         * something only after that.
         */
        boolean done;
        T value;
        Exception error;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(Exception e) {
            error = e;
            done = true;
        }

        Got<T> await() throws InterruptedException {
            // Polls every 2 ms for up to 10 s; each round idles the Robolectric main looper so
            // anything the backend posted there can run and reach the callback.
            for (long end = System.currentTimeMillis() + 10000; !done && System.currentTimeMillis() < end; Thread.sleep(2)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Fails with "no callback" when neither onSuccess nor onError ran within the 10 s.
            assertTrue("no callback", done);
            return this;
        }
    }

    private static RxBackend backendAt(String baseUrl) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the base URL is stored before the backend below is
        // built.
        app.getSharedPreferences(EnvironmentConfiguration.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(EnvironmentConfiguration.KEY_BASE_URL, baseUrl).commit();
        return new RxBackend(app, new EnvironmentConfiguration(app));
    }

    @Test
    public void searchPagesSuggestsAndKnowsTheSignedInUser() throws Exception {
        // Port 0 lets the server take a free loopback port, which baseUrl() then carries.
        ForumServer server = ForumServer.start(0);
        try {
            RxBackend backend = backendAt(server.baseUrl());
            Got<SearchResultPage> first = new Got<>();
            backend.search("Gruß", 1, null, first);
            SearchResultPage page = first.await().value;
            // The server pages search hits by 10, so 14 matching threads give (14 + 10 - 1) / 10 =
            // 2 pages: 10 results on page 1 and the remaining 4 on page 2.
            assertEquals(1, page.getCurrentPage());
            assertEquals(2, page.getPageCount());
            assertEquals(14, page.getTotalResults());
            assertEquals(10, page.getResults().size());

            Got<SearchResultPage> second = new Got<>();
            backend.search("Gruß", 2, null, second);
            assertEquals(4, second.await().value.getResults().size());

            Got<SearchResultPage> audi = new Got<>();
            // Board 1 is Audi; the server keeps threads in that board or its sub-boards, whose
            // names all begin with "Audi". It lower-cases query and text alike, so "gruß" matches
            // as "Gruß" did.
            backend.search("gruß", 1, 1, audi);
            for (SearchResultThreads hit : audi.await().value.getResults()) {
                assertTrue(hit.getBoard().getName(), hit.getBoard().getName().startsWith("Audi"));
            }
            assertEquals(4, audi.value.getTotalResults());

            Got<List<SearchSuggestion>> suggestions = new Got<>();
            backend.getSearchSuggestions("gol", suggestions);
            // Suggestions come in order of latest activity, and the Golf 8 thread is the most
            // recently active one with a title word starting with "gol", so it is first.
            assertEquals("Golf 8: Infotainment hängt nach Update", suggestions.await().value.get(0).getSearchTerm());

            Got<Object> anonymous = new Got<>();
            // No session token is stored yet, so this call runs signed out and is expected to
            // deliver null rather than an error.
            backend.fetch(new RxBackend.SuccessCallback() {
                @Override
                public void onSuccess(Object result) {
                    anonymous.onSuccess(result);
                }
            });
            assertNull(anonymous.await().value);

            // Stores a real session token from the server under the backend's token key, so the
            // next call is made as Kalle_A4.
            RuntimeEnvironment.getApplication().getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE)
                    .edit().putString(RxBackend.KEY_TOKEN, server.signIn("Kalle_A4", "geheim123")).commit();
            Got<Object> signedIn = new Got<>();
            backend.fetchCurrentUser(new RxBackend.ListCallback() {
                @Override
                public void onSuccess(Object result) {
                    signedIn.onSuccess(result);
                }
            });
            CurrentUser user = (CurrentUser) signedIn.await().value;
            assertEquals("Kalle_A4", user.getDisplayName());
            // The server seeds Kalle_A4 with two friends, and its statistics count that list.
            assertEquals(2, user.getCurrentUserStatistics().getNumberOfFriends());
        } finally {
            // Stops the server even when an assertion fails, freeing the port.
            server.stop();
        }
    }

    @Test
    public void httpErrorsBrokenJsonAndInvalidModelsReachOnError() throws Exception {
        // A bare server on a free loopback port; each path given to reply() answers with fixed
        // bytes chosen to provoke one kind of failure.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A 500 status is expected to reach onError as RxBackend.HttpException carrying that
        // status.
        reply(broken, "/api/search", 500, "{}");
        // Valid JSON whose only suggestion is an empty object; model validation is expected to
        // reject it with ValidationException.
        reply(broken, "/api/search/suggestions", 200, "{\"data\":{\"suggestions\":[{}]},\"metadata\":{\"keyword\":\"a\"}}");
        // Truncated JSON that cannot be parsed; expected to reach onError as an IOException.
        reply(broken, "/api/users/me", 200, "{\"id\":");
        broken.start();
        try {
            RxBackend backend = backendAt("http://127.0.0.1:" + broken.getAddress().getPort());
            Got<SearchResultPage> search = new Got<>();
            backend.search("a", 1, null, search);
            // A different error type fails the test here with ClassCastException, and a null error
            // with NullPointerException.
            assertEquals(500, ((RxBackend.HttpException) search.await().error).status);

            Got<List<SearchSuggestion>> suggestions = new Got<>();
            backend.getSearchSuggestions("a", suggestions);
            assertTrue(suggestions.await().error instanceof ValidationException);

            Got<CurrentUser> user = new Got<>();
            // Both methods are overridden so that an error, not only a result, is forwarded to the
            // Got and seen by await().
            backend.fetchCurrentUser(new RxBackend.ListCallback() {
                @Override
                public void onSuccess(Object result) {
                    user.onSuccess((CurrentUser) result);
                }

                @Override
                public void onError(Exception e) {
                    user.onError(e);
                }
            });
            assertTrue(user.await().error instanceof IOException);
        } finally {
            broken.stop(0);
        }
    }

    /**
     * HttpServer picks the context with the longest matching path prefix, so /api/search and
     * /api/search/suggestions each get their own reply whatever the registration order.
     */
    private static void reply(HttpServer server, String path, int status, String json) {
        server.createContext(path, exchange -> {
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, which is what the body stream then
            // writes.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}
