package notifications;

import android.app.NotificationManager;
import android.content.Context;

/** Takes the app's notifications away once the user has acted on one. */
public class NotificationDismisser {
    private final Context context;

    public NotificationDismisser(Context context) {
        this.context = context;
    }

    public void dismiss() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null; then nothing is dismissed.
        if (manager != null) {
            // Removes every notification this app has posted, not only the one acted on.
            manager.cancelAll();
        }
    }
}
