/*
 * Checks that the legal and contact web screens choose their page address and Authorization header
 * from how they were launched. A local ForumServer on port 0 serves as the backend. Its base URL
 * and a session token are written to shared preferences before any activity is built, because the
 * expected imprint address is derived from that base URL. The imprint page is also fetched
 * directly to confirm the server answers it as UTF-8 HTML.
 */
package net.ralrevo.android.board.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b6.EnvironmentConfiguration;
import forum.ForumServer;
import net.ralrevo.android.board.settings.FeedbackActivity;
import v6.ActivityLauncher;

@RunWith(RobolectricTestRunner.class)
public class LegalActivityTest {

    @Test
    public void pagesLoadTheirAddressWithTheSessionUnlessAnonymous() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl() reports the real address, so each
        // expected URL is built from it.
        ForumServer server = ForumServer.start(0);
        try {
            Context app = RuntimeEnvironment.getApplication();
            // commit() writes synchronously, so the values are stored before setup() runs the
            // activity.
            app.getSharedPreferences(EnvironmentConfiguration.PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString(EnvironmentConfiguration.KEY_BASE_URL, server.baseUrl()).commit();
            app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "abc").commit();

            // Launched with true, the imprint screen must load from the configured base URL and
            // send the stored token as "Bearer abc".
            Intent signedIn = ActivityLauncher.INSTANCE.createIntent(app, ImprintActivity.class, true);
            ImprintActivity imprint = Robolectric.buildActivity(ImprintActivity.class, signedIn).setup().get();
            String url = server.baseUrl() + "/inhalt/Imprint.html";
            assertEquals(url, shadowOf(imprint.webView).getLastLoadedUrl());
            assertEquals("Bearer abc", shadowOf(imprint.webView).getLastAdditionalHttpHeaders().get("Authorization"));
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, page.getResponseCode());
            assertEquals("text/html; charset=utf-8", page.getContentType());

            // Launched with false, the feedback screen loads a fixed absolute address, not one
            // under the base URL, and sends no Authorization header even though a token is stored.
            Intent anonymous = ActivityLauncher.INSTANCE.createIntent(app, FeedbackActivity.class, false);
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, anonymous).setup().get();
            assertEquals("https://www.board.example/inhalt/Contact.html", shadowOf(feedback.webView).getLastLoadedUrl());
            assertNull(shadowOf(feedback.webView).getLastAdditionalHttpHeaders().get("Authorization"));
        } finally {
            server.stop();
        }
    }
}
