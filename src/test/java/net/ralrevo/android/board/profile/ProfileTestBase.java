/*
 * Shared setup for the profile tests. Each test gets a newly started forum server and the
 * application. signIn stores a server token where RxBackend reads the session, until pumps the
 * main looper while it polls a condition, started searches the started intents for one screen, and
 * get calls the server's HTTP API with a bearer token. The server is stopped after each test.
 */
package net.ralrevo.android.board.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import forum.ForumServer;
import net.ralrevo.android.board.ForumFixture;
import x8.RxBackend;

/** A fresh stand-in server per test, the app pointed at it; sign-in, waiting and started screens. */
public abstract class ProfileTestBase {
    protected ForumServer server;
    protected Application app;

    /**
     * A boolean check that may throw, so conditions can make network calls such as get.
     */
    interface Condition {
        boolean holds() throws Exception;
    }

    @Before
    public void startServer() throws Exception {
        server = ForumFixture.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected String signIn(String name) {
        String token = server.signIn(name, "geheim123");
        // commit writes synchronously, so a screen built right after this call already reads the
        // token.
        app.getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit().putString(RxBackend.KEY_TOKEN, token).commit();
        return token;
    }

    protected String token() {
        return app.getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).getString(RxBackend.KEY_TOKEN, null);
    }

    /** Runs the main looper (and its clock, for layout passes) until the condition holds. */
    protected static void until(Condition condition) throws Exception {
        // Polls every 5 ms of real time and advances the main looper's clock by 20 ms per round,
        // so posted and delayed callbacks run. The test fails once 10 seconds of wall time have
        // passed.
        for (long end = System.currentTimeMillis() + 10000; !condition.holds(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The next screen of that class the activity started, skipping others. */
    protected static Intent started(Activity activity, Class<?> screen) {
        // Each call removes intents from the queue, so an intent skipped here cannot be found by a
        // later call. Intents with no component, such as implicit ones, are passed over.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    protected String get(String path, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
