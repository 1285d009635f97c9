package net.ralrevo.android.board.auth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import b6.EnvironmentConfiguration;
import forum.ForumServer;
import x8.RxBackend;

/** Runs each test against a fresh stand-in forum server that the app points at. */
public abstract class ForumServerTestBase {
    protected ForumServer server;
    protected Application app;

    @Before
    public void startServer() throws IOException {
        // Port 0 takes a free port. baseUrl carries the port actually bound.
        server = ForumServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Written before any screen is built, so every request in the test goes to this server.
        app.getSharedPreferences(EnvironmentConfiguration.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(EnvironmentConfiguration.KEY_BASE_URL, server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before idling, so a condition that already holds returns at once.
        // Fails after 10 s of wall time, sleeping 2 ms between rounds so server threads can
        // answer.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(2)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected String token() {
        // Null while signed out.
        return app.getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).getString(RxBackend.KEY_TOKEN, null);
    }

    /** The next activity the given one started (skipping others, such as permission requests) of that class. */
    protected static Intent started(Activity activity, Class<?> screen) {
        // Consumes every start it passes over, so a later call cannot find those starts. Starts
        // without a component, such as a browser intent, are skipped.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    /** GET from the server, without following redirects: the body, or the Location of a redirect. */
    protected static String get(String url, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        // Without a token the request carries no Authorization header.
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        // Only 302 counts as a redirect; other 3xx codes fall through to the body. An error status
        // makes getInputStream throw IOException.
        if (connection.getResponseCode() == 302) {
            return connection.getHeaderField("Location");
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
