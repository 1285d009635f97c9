package notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Removes the push notification a screen was opened from: bookmark pushes arrive on the threads
 * channel, whose notification has the id 2 (see FcmNotificationService).
 */
public final class NotificationDismisser {
    private static final int THREADS_NOTIFICATION_ID = 2;

    private final Context context;

    public NotificationDismisser(Context context) {
        this.context = context;
    }

    public void dismiss() {
        // Cancels only the untagged notification with id 2. Notifications with other ids or with a
        // tag stay.
        NotificationManagerCompat.from(context).cancel(THREADS_NOTIFICATION_ID);
    }
}
