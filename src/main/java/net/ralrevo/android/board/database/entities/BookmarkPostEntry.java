/*
 * ORMLite row for a bookmarked post, keyed by post id. It also stores the thread id, title,
 * author, excerpt, reply count and creation time. The ORM reads and writes the annotated fields
 * directly, so callers fill an entry through the setters before storing it; only post id and title
 * can be read back here.
 */
package net.ralrevo.android.board.database.entities;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.types.DateTimeType;

import org.joda.time.DateTime;

public class BookmarkPostEntry {
    @DatabaseField(columnName="authorAvatarUrl")
    private String _authorAvatarUrl;
    @DatabaseField(columnName="authorName")
    private String _authorName;
    /**
     * Must not be null, so setCreated has to be called before the entry is stored. The Joda
     * DateTime is persisted through DateTimeType.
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
     * Primary key that is not generated, so setPostId must be called first; two entries with the
     * same post id map to a single row.
     */
    @DatabaseField(columnName="id", id=true)
    private int _postId;
    /**
     * Plain column recording which thread the post belongs to.
     */
    @DatabaseField(columnName="threadId")
    private int _threadId;
    @DatabaseField(columnName="title")
    private String _title;

    public final int getPostId() {
        return this._postId;
    }

    public final String getTitle() {
        return this._title;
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

    public final void setPostId(int postId) {
        this._postId = postId;
    }

    public final void setNumberOfReplies(int numberOfReplies) {
        this._numberOfReplies = numberOfReplies;
    }

    public final void setThreadId(int threadId) {
        this._threadId = threadId;
    }

    public final void setTitle(String title) {
        this._title = title;
    }
}
