package repository;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import net.ralrevo.android.board.database.entities.ThreadHistoryEntry;

import t6.DatabaseManager;

/** The threads read, in the local database: kept, listed newest first, removed. */
public final class HistoryRepository {
    /** The outcome of a listing. */
    public interface Callback {
        void onError(Exception e);

        void onResult(List<ThreadHistoryEntry> entries);

        void onComplete();
    }

    public void loadThreads(DatabaseManager database, Callback callback) {
        try {
            // Sorted descending by lastViewed, so the newest comes first.
            callback.onResult(dao(database).queryBuilder().orderBy("lastViewed", false).query());
        } catch (SQLException e) {
            callback.onError(e);
        }
        // Runs after both a result and an error, so it always ends the listing.
        callback.onComplete();
    }

    /** Keeps the entry, in place of an earlier one of its thread. */
    public void saveThread(DatabaseManager database, ThreadHistoryEntry entry) throws SQLException {
        // Matched by thread id, so a thread never has two entries.
        dao(database).createOrUpdate(entry);
    }

    public ThreadHistoryEntry findThread(DatabaseManager database, int threadId) throws SQLException {
        // Null when the thread has no entry.
        return dao(database).queryForId(threadId);
    }

    /** Removes the thread's entry, then runs onDeleted. */
    public void deleteThread(DatabaseManager database, int threadId, Runnable onDeleted) {
        try {
            dao(database).deleteById(threadId);
            // Runs only if the delete succeeded. A failure is logged, and onDeleted is not called.
            onDeleted.run();
        } catch (SQLException e) {
            ja.Logger.error(e, "Removing a history entry failed");
        }
    }

    private static Dao<ThreadHistoryEntry, Integer> dao(DatabaseManager database) {
        return database.getHelper().getThreadHistoryDao();
    }
}
