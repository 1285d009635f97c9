package t6;

import android.content.Context;

/**
 * The app's one database (drafts, bookmarks). The OrmLite helper behind it is opened on first use
 * and then kept for the life of the application.
 */
public class DatabaseManager {
    private final Context context;
    private DatabaseHelper helper;

    public DatabaseManager(Context context) {
        // The application context, so the long-lived helper holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized, so two threads on first use do not open two helpers.
     */
    public synchronized DatabaseHelper getHelper() {
        if (helper == null) {
            helper = new DatabaseHelper(context);
        }
        return helper;
    }
}
