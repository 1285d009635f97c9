package net.ralrevo.android.board;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import b6.EnvironmentConfiguration;
import c5.ConsentPreferences;
import forum.ForumServer;

/** The stand-in forum server for a test, with the app pointed at it, and waiting for its answers. */
public final class ForumFixture {
    private ForumFixture() {}

    public static ForumServer start() throws IOException {
        // Port 0 lets the server take any free port; the app learns it through baseUrl().
        ForumServer server = ForumServer.start(0);
        // commit() writes the base URL before the test builds any activity that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(EnvironmentConfiguration.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(EnvironmentConfiguration.KEY_BASE_URL, server.baseUrl()).commit();
        return server;
    }

    /** The server as start() gives it, with consent already given, so that the banner stays away. */
    public static ForumServer startWithConsent() throws IOException {
        ForumServer server = start();
        new ConsentPreferences(RuntimeEnvironment.getApplication()).getSharedPreferences().edit()
                .putBoolean(ConsentPreferences.KEY_GIVEN, true).commit();
        return server;
    }

    /** Runs the main looper (its clock too) until the condition holds, at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper clock by 20 ms and sleeps 5 ms of real time for the
        // server's answers; the final check still passes a condition met at the deadline.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
