/*
 * Builds a new database manager over the given context on each call.
 */
package c6;

import android.content.Context;

import t6.DatabaseManager;

/** The app's database. */
public final class DatabaseModule {
    public DatabaseManager provideDatabaseManager(Context context) {
        return new DatabaseManager(context);
    }
}
