/*
 * ORMLite row for a bookmarked thread, keyed by thread id, with a post id, title, author, excerpt,
 * reply count and creation time. The ORM accesses the annotated fields directly, so the setters
 * populate an entry before storing; only the thread id has a getter.
 */
package net.ralrevo.android.board.database.entities;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.types.DateTimeType;

import org.joda.time.DateTime;

public class BookmarkThreadEntry {
    @DatabaseField(columnName="authorAvatarUrl")
    private String _authorAvatarUrl;
    @DatabaseField(columnName="authorName")
    private String _authorName;
    /**
     * Non-null column, so a creation time must be set before the entry is stored.
     */
    @DatabaseField(canBeNull=false, columnName="created", dataType=DataType.DATE_TIME, persisterClass=DateTimeType.class)
    private DateTime _created;
    /**
     * Non-null column with a declared default, so the excerpt should be set before storing.
     */
    @DatabaseField(canBeNull=false, columnName="excerpt", defaultValue="")
    private String _excerpt;
    @DatabaseField(columnName="numberOfReplies")
    private int _numberOfReplies;
    /**
     * Ordinary column here, unlike the bookmarked-post entry, where the post id is the key.
     */
    @DatabaseField(columnName="postId")
    private int _postId;
    /**
     * Primary key that is not generated; setThreadId must be called first, and equal ids map to
     * one row.
     */
    @DatabaseField(columnName="id", id=true)
    private int _threadId;
    @DatabaseField(columnName="title")
    private String _title;

    public final int getThreadId() {
        return this._threadId;
    }

    public final void setAuthorAvatarUrl(String authorAvatarUrl) {
        this._authorAvatarUrl = authorAvatarUrl;
    }

    public final void setAuthorName(String authorName) {
        this._authorName = authorName;
    }

    public final void setCreated(DateTime created) {
        this._created = created;
    }

    public final void setExcerpt(String excerpt) {
        this._excerpt = excerpt;
    }

    public final void setThreadId(int threadId) {
        this._threadId = threadId;
    }

    public final void setNumberOfReplies(int numberOfReplies) {
        this._numberOfReplies = numberOfReplies;
    }

    public final void setPostId(int postId) {
        this._postId = postId;
    }

    public final void setTitle(String title) {
        this._title = title;
    }
}
