/*
 * Turns a push's data payload into a notification. It makes sure the type's channel exists, then
 * builds a tap intent that starts `StartupActivity` marked as coming from a notification. It then
 * picks the title, text and sound. The sound is decided per notification from the silent-hours
 * setting at the moment of building.
 */
package w7;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import g8.NotificationSoundPreferences;

import java.util.Map;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.StartupActivity;

import org.joda.time.DateTime;

/**
 * Builds the notification of a push: its data keys "title" and "body" (the channel's name when
 * there is no title), on the type's channel, with the chosen sound or none during silent hours.
 * A tap opens the app.
 */
public final class NotificationFactory {
    private final Context context;
    private final NotificationSoundPreferences soundPreferences;

    public NotificationFactory(Context context, NotificationSoundPreferences soundPreferences) {
        // Keeps the application context, so the factory doesn't hold on to a short-lived activity
        // or service.
        this.context = context.getApplicationContext();
        this.soundPreferences = soundPreferences;
    }

    public Notification createNotification(NotificationType type, RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.Creator.createChannel(context, soundPreferences, type);
        }
        Intent intent = new Intent(context, StartupActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("fromNotification", true);
        // Using the type's ordinal as the request code gives each type its own `PendingIntent`.
        // `FLAG_UPDATE_CURRENT` refreshes the extras of an existing one, and `FLAG_IMMUTABLE` is
        // required on newer Android versions.
        PendingIntent contentIntent = PendingIntent.getActivity(context, type.ordinal(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String title = data.get("title");
        // The channel id must match the one `createChannel` used, which is the type's name.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, type.name())
                .setSmallIcon(R.drawable.ic_appicon_padding)
                .setContentTitle(title != null ? title : NotificationChannelHelper.getName(context, type))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // On API 26 and later the channel's sound governs, so this builder sound takes effect only
        // on older versions.
        if (soundPreferences.isSilentNow(DateTime.now())) {
            builder.setSilent(true);
        } else {
            builder.setSound(soundPreferences.getSoundUri());
        }
        return builder.build();
    }
}
