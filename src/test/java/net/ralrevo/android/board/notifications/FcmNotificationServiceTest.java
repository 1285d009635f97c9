/*
 * Tests the push message service and the token registration job. The first test feeds messages
 * carrying a channel value into FcmNotificationService and checks the notification id and channel
 * each one gets. It also checks that a threads push is the only one shown here that sends a
 * refresh broadcast, and that nothing is shown once the session is cleared. The second runs
 * FcmRegisterTokenWithBackendService.onHandleWork against a local ForumServer: online, the token
 * and channel states reach the server; offline, the token is kept but not sent.
 */
package net.ralrevo.android.board.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b6.EnvironmentConfiguration;
import forum.ForumServer;
import g7.BroadcastActions;
import net.ralrevo.android.board.BoardApplication;
import w7.NotificationType;

@RunWith(RobolectricTestRunner.class)
public class FcmNotificationServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds a data-only message whose chnl value selects the notification type, while title and
     * body hold the shown text.
     */
    private static RemoteMessage push(String channel) {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("chnl", channel)
                .addData("title", "New reply").addData("body", "Kalle_A4 answered").build();
    }

    /**
     * commit() writes synchronously, so the service sees the session on its very next call.
     */
    private void session(String token) {
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", token).commit();
    }

    @Test
    public void pushesShowTheirTypesNotificationWhileEnabled() {
        session("abc");
        FcmNotificationService service = Robolectric.buildService(FcmNotificationService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A threads push is posted as notification 2 on the threads channel and sends one refresh
        // broadcast with triggerRefreshType "threads".
        service.onMessageReceived(push("threads"));
        Notification notification = shadowOf(manager).getNotification(2);
        assertEquals("New reply", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("threads", notification.getChannelId());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertEquals(BroadcastActions.getRefreshAction(), broadcasts.get(0).getAction());
        assertEquals("threads", broadcasts.get(0).getStringExtra("triggerRefreshType"));

        // Messages: notification 1, no refresh; an unknown channel shows nothing
        service.onMessageReceived(push("messages"));
        service.onMessageReceived(push("nonsense"));
        // Two notifications in total, 2 and 1, so the unknown channel added none; the broadcast
        // count stays at 1.
        assertEquals(2, shadowOf(manager).size());
        assertEquals("messages", shadowOf(manager).getNotification(1).getChannelId());
        assertEquals(1, broadcasts.size());

        // Disabled (signed out): dropped entirely
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().clear().commit();
        service.onMessageReceived(push("boards"));
        // The boards push posts no notification and adds no broadcast.
        assertNull(shadowOf(manager).getNotification(4));
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());

        // A new token goes to the registration job
        service.onNewToken("token-1");
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1000, scheduler.getAllPendingJobs().get(0).getId());
    }

    @Test
    public void theTokenIsKeptAndRegisteredWithItsChannelsWhenOnline() throws Exception {
        // Port 0 picks a free port. The base URL and a real session token from the server are
        // stored before the job runs.
        ForumServer server = ForumServer.start(0);
        try {
            app.getSharedPreferences(EnvironmentConfiguration.PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString(EnvironmentConfiguration.KEY_BASE_URL, server.baseUrl()).commit();
            session(server.signIn("Kalle_A4", "geheim123"));
            ((BoardApplication) app).getApplicationComponent().notificationSettings().setEnabled(NotificationType.blogs, false);
            FcmRegisterTokenWithBackendService service = Robolectric.buildService(FcmRegisterTokenWithBackendService.class).create().get();
            SharedPreferences push = app.getSharedPreferences("push_notifications", Context.MODE_PRIVATE);

            // Called directly, the job finishes before returning: the server already lists the
            // token, and tokenRegistered is true.
            service.onHandleWork(new Intent().putExtra("token", "token-1"));
            assertEquals(List.of("token-1"), server.pushTokens("Kalle_A4"));
            assertTrue(push.getBoolean("tokenRegistered", false));
            assertEquals(false, ((BoardApplication) app).getApplicationComponent().pushNotificationPreferences()
                    .loadChannelStates().call().get(NotificationType.blogs));

            // Offline: kept for later, not sent
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            service.onHandleWork(new Intent().putExtra("token", "token-2"));
            assertEquals("token-2", push.getString("token", null));
            assertFalse(push.getBoolean("tokenRegistered", true));
            assertEquals(List.of("token-1"), server.pushTokens("Kalle_A4"));

            // No token: nothing is kept
            service.onHandleWork(new Intent());
            assertEquals("token-2", push.getString("token", null));
        } finally {
            server.stop();
        }
    }
}
