/*
 * Names and creates the notification channels, one per `NotificationType`. The type's enum name is
 * the channel id, so `NotificationFactory` can post to the channel by the same string.
 * `Creator.createChannel` must run before a notification goes to a channel on API 26 and later,
 * and it leaves an existing channel untouched.
 */
package w7;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;

import androidx.annotation.RequiresApi;

import g8.NotificationSoundPreferences;

import net.ralrevo.android.board.R;

/** The Android notification channels (API 26+), one per push type, with the chosen sound. */
public final class NotificationChannelHelper {
    private NotificationChannelHelper() {
    }

    /** The name users see for the type's notifications. */
    public static String getName(Context context, NotificationType type) {
        switch (type) {
            case threads:
                return context.getString(R.string.notification_channel_threads);
            case boards:
                return context.getString(R.string.notification_channel_boards);
            case blogs:
                return context.getString(R.string.notification_channel_blogs);
            case messages:
                return context.getString(R.string.notification_channel_messages);
            // `general` and any type not listed above get the general name.
            default:
                return context.getString(R.string.notification_channel_general);
        }
    }

    public static final class Creator {
        private Creator() {
        }

        /** Creates the type's channel (id: the type's name) unless it exists. */
        @RequiresApi(Build.VERSION_CODES.O)
        public static void createChannel(Context context, NotificationSoundPreferences soundPreferences, NotificationType type) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Once a channel exists its sound can't be changed by the app, so a later sound choice
            // doesn't reach a channel created earlier.
            if (manager.getNotificationChannel(type.name()) != null) {
                return;
            }
            NotificationChannel channel = new NotificationChannel(type.name(), getName(context, type), NotificationManager.IMPORTANCE_DEFAULT);
            // The attributes mark the sound as a notification sound, so it plays on the
            // notification stream.
            channel.setSound(soundPreferences.getSoundUri(), new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            manager.createNotificationChannel(channel);
        }
    }
}
