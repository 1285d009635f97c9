/*
 * Supplies a DatabaseErrorHandler, the callback SQLite invokes when it detects a corrupt database
 * file.
 */
package app.storage;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCorruptionHandler implements DatabaseErrorHandler {
    @Override
    public void onCorruption(SQLiteDatabase dbObj) {
    }
}
