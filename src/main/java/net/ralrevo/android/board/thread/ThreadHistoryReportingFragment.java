/*
 * onAttach fetches the database from the application component, so it must run before either
 * report; until then database is null. reportThread inserts or refreshes one history entry per
 * thread id. onFirstPostLoaded later corrects that entry's creation time from the first post. Any
 * SQLException is logged and swallowed, so the screen goes on without a history write.
 */
package net.ralrevo.android.board.thread;

import android.content.Context;

import java.sql.SQLException;

import ja.Logger;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.database.entities.ThreadHistoryEntry;

import org.joda.time.DateTime;

import r7.ThreadDisplayObject;

import repository.HistoryRepository;

import t6.DatabaseManager;

import t7.HistoryReportingFragment;

import threads.ThreadPost;

/** Writes each thread shown into the history, with when it was read and when it was started. */
public final class ThreadHistoryReportingFragment extends HistoryReportingFragment {
    private final HistoryRepository historyRepository = new HistoryRepository();
    private DatabaseManager database;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application context has to be a BoardApplication, or this cast throws.
        database = ((BoardApplication) context.getApplicationContext()).getApplicationComponent().databaseManager();
    }

    @Override
    public void reportThread(ThreadDisplayObject thread) {
        try {
            // A null result means the thread is not in the history yet, so a fresh entry is built.
            ThreadHistoryEntry entry = historyRepository.findThread(database, thread.getThreadId());
            if (entry == null) {
                entry = new ThreadHistoryEntry();
                entry.setThreadId(thread.getThreadId());
                // The creation time is set only for a new entry, so a later report keeps whatever
                // onFirstPostLoaded stored.
                entry.setCreated(thread.getCreated());
            }
            entry.setTitle(thread.getTitle());
            entry.setBoardId(thread.getBoardId());
            entry.setAuthorName(thread.getAuthorName());
            entry.setAuthorAvatarUrl(thread.getAuthorAvatarUrl());
            entry.setAllocatedVehicles(thread.getAllocatedVehicles());
            entry.setNumberOfReplies(thread.getNumberOfReplies());
            // A null excerpt is stored as an empty string.
            entry.setExcerpt(thread.getExcerpt() != null ? thread.getExcerpt() : "");
            entry.setLastPost(thread.getCreated());
            // Each report moves lastViewed to now, even when the entry already existed.
            entry.setLastViewed(DateTime.now());
            historyRepository.saveThread(database, entry);
        } catch (SQLException e) {
            Logger.error(e, "Writing the history failed");
        }
    }

    @Override
    public void onFirstPostLoaded(ThreadPost post) {
        try {
            ThreadHistoryEntry entry = historyRepository.findThread(database, post.getThreadId());
            // Only an existing entry is updated; if reportThread has not saved the thread yet, the
            // first post's time is lost.
            if (entry != null) {
                entry.setCreated(post.getCreated());
                historyRepository.saveThread(database, entry);
            }
        } catch (SQLException e) {
            Logger.error(e, "Writing the history failed");
        }
    }
}
