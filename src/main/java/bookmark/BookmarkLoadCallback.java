/*
 * Updates one stored bookmarked post from the server's copy. If an entry exists for the post id,
 * it gets the thread id, excerpt, author and creation time. Afterwards the activity is flagged to
 * update its bookmarks, and a broadcast asks the lists to reload from the database. A load error
 * only sets the flag.
 */
package bookmark;

import android.content.Intent;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ja.Logger;

import net.ralrevo.android.board.database.entities.BookmarkPostEntry;
import net.ralrevo.android.board.profile.bookmarks.BookmarksOverviewActivity;
import net.ralrevo.android.board.rest.model.Post;

import org.joda.time.DateTime;

import x8.RxBackend;

/**
 * A push about a bookmarked post: the post as the server has it now replaces what is stored of
 * it, and the bookmark lists are told to reload.
 */
public final class BookmarkLoadCallback extends RxBackend.Callback<Post> {
    private final BookmarksOverviewActivity activity;
    private final int threadId;
    private final int postId;

    public BookmarkLoadCallback(BookmarksOverviewActivity activity, int threadId, int postId) {
        this.activity = activity;
        this.threadId = threadId;
        this.postId = postId;
    }

    @Override
    public void onSuccess(Post post) {
        try {
            Dao<BookmarkPostEntry, Integer> dao = activity.store.getHelper().getBookmarksPostDao();
            // A post id with no stored entry is skipped; the flag and the broadcast still follow.
            BookmarkPostEntry entry = dao.queryForId(postId);
            if (entry != null) {
                entry.setThreadId(threadId);
                // Uses the full text when the post has no excerpt.
                entry.setExcerpt(post.getExcerpt() != null ? post.getExcerpt() : post.getText());
                entry.setAuthorName(post.getAuthor().getDisplayName());
                entry.setAuthorAvatarUrl(post.getAuthor().getAvatarUrl());
                entry.setCreated(new DateTime(post.getCreated()));
                dao.update(entry);
            }
        } catch (SQLException e) {
            // A database failure is logged, not rethrown, so the reload broadcast still goes out.
            Logger.error(e, "Accessing database failed");
        }
        BookmarksOverviewActivity.setUpdateBookmarks(activity, true);
        // setPackage limits the broadcast to receivers in this app.
        activity.sendBroadcast(new Intent("BOOKMARKS_FORCE_UPDATE_FROM_DAO").setPackage(activity.getPackageName()));
    }

    @Override
    public void onError(Exception e) {
        Logger.warn(e, "Loading the bookmarked post failed");
        BookmarksOverviewActivity.setUpdateBookmarks(activity, true);
    }
}
