package w7;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import c8.NotificationRepository;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import net.ralrevo.android.board.rest.model.NotificationChannel;

import q9.ApiResponse;

import x8.RxBackend;

/**
 * The device's push state: its token (kept even while it could not be registered yet), whether
 * the server has it, and whether pushes are shown at all.
 */
public final class PushNotificationPreferences {
    private final Context context;
    private final SharedPreferences preferences;
    private final NotificationRepository notificationRepository;

    public PushNotificationPreferences(Context context, NotificationRepository notificationRepository) {
        this.context = context.getApplicationContext();
        // A file of its own, apart from the session preferences that isEnabled reads.
        this.preferences = context.getSharedPreferences("push_notifications", Context.MODE_PRIVATE);
        this.notificationRepository = notificationRepository;
    }

    /** Pushes are shown while a user is signed in and the system allows the app's notifications. */
    public boolean isEnabled() {
        // The session token is the one RxBackend sends; no token means signed out.
        boolean signedIn = context.getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).getString(RxBackend.KEY_TOKEN, null) != null;
        return signedIn && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Keeps the token; a new one still has to be registered. */
    public void saveToken(String token) {
        // Saving the same token again keeps its registered flag; only a new token must be sent to
        // the server.
        if (!token.equals(preferences.getString("token", null))) {
            // apply() writes in the background; the in-memory values change at once.
            preferences.edit().putString("token", token).putBoolean("tokenRegistered", false).apply();
        }
    }

    public void setTokenRegistered() {
        preferences.edit().putBoolean("tokenRegistered", true).apply();
    }

    /** What the server is told about this device with each push call: platform and token. */
    public Map<String, String> getParameters() {
        // A new map on each call, so callers may add their own keys.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("platform", "android");
        String token = preferences.getString("token", null);
        if (token != null) {
            parameters.put("token", token);
        }
        return parameters;
    }

    /** Reads the user's channel states from the server; to be run off the main thread. */
    public Callable<Map<NotificationType, Boolean>> loadChannelStates() {
        return () -> {
            ApiResponse<List<NotificationChannel>> response = notificationRepository.loadChannels(getParameters(), "").execute();
            // Thrown from the Callable, so whoever runs it sees the status, e.g. in
            // RxBackend.execute's onError.
            if (!response.isSuccessful()) {
                throw new IOException("Loading the channels failed with status " + response.code());
            }
            Map<NotificationType, Boolean> states = new EnumMap<>(NotificationType.class);
            // Channels the app has no type for are skipped; types the server does not list stay
            // out of the map rather than being false.
            for (NotificationChannel channel : response.body()) {
                for (NotificationType type : NotificationType.values()) {
                    if (type.name().equals(channel.getChannel())) {
                        states.put(type, channel.isSubscribed());
                    }
                }
            }
            return states;
        };
    }
}
