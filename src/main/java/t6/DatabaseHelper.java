package t6;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import net.ralrevo.android.board.database.entities.BookmarkPostEntry;
import net.ralrevo.android.board.database.entities.BookmarkThreadEntry;
import net.ralrevo.android.board.database.entities.Draft;
import net.ralrevo.android.board.database.entities.ThreadHistoryEntry;

/**
 * OrmLite over Android SQLite. The entities carry no @DatabaseTable, so each table is named after
 * its class (draft, bookmarkthreadentry, bookmarkpostentry); the columns come from their
 * @DatabaseField annotations. Tables are created when missing, so a new version only adds tables.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "board.db";
    /**
     * Raising this runs onUpgrade, which only creates missing tables. Columns of existing tables
     * stay as they are.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Adding an entity here is how its table gets created, on install or on the next version bump.
     */
    private static final Class<?>[] TABLES = {Draft.class, BookmarkThreadEntry.class, BookmarkPostEntry.class, ThreadHistoryEntry.class};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Install and upgrade share one path, so both end with the same set of tables.
        createMissingTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        createMissingTables(connectionSource);
    }

    private static void createMissingTables(ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                // Tables that already exist are left alone, so running this again is harmless.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // Unchecked, because these overrides cannot throw SQLException; opening the database
            // then fails.
            throw new IllegalStateException("Creating the tables failed", e);
        }
    }

    public Dao<Draft, Integer> getDraftDao() {
        return dao(Draft.class);
    }

    /** Bookmarked threads, keyed by thread id. */
    public Dao<BookmarkThreadEntry, Integer> getBookmarksThreadDao() {
        return dao(BookmarkThreadEntry.class);
    }

    /** Bookmarked posts, keyed by post id. */
    public Dao<BookmarkPostEntry, Integer> getBookmarksPostDao() {
        return dao(BookmarkPostEntry.class);
    }

    /** The table's DAO (cached by OrmLite); the DAO's own calls report SQLExceptions. */
    private <T> Dao<T, Integer> dao(Class<T> table) {
        try {
            return getDao(table);
        } catch (SQLException e) {
            // Unchecked, so the getters need no throws clause; a failure here means the entity
            // cannot be mapped.
            throw new IllegalStateException("No DAO for " + table.getSimpleName(), e);
        }
    }

    /** The threads read, keyed by thread id. */
    public Dao<ThreadHistoryEntry, Integer> getThreadHistoryDao() {
        return dao(ThreadHistoryEntry.class);
    }
}
