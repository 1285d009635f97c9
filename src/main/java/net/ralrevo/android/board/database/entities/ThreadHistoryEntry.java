/*
 * ORMLite row recording a viewed thread, keyed by thread id. It stores board, author and thread
 * details together with the creation, last-post and last-viewed times. The board id, creation and
 * both later times, the excerpt and the title must not be null, so they must be set before
 * storing. Several columns are write-only here: the author profile URL, board id and creation time
 * have setters but no getters. The board name can only be cleared, not set.
 */
package net.ralrevo.android.board.database.entities;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.types.DateTimeType;

import org.joda.time.DateTime;

public class ThreadHistoryEntry {
    /**
     * Kept as a single string column; the code here never parses it.
     */
    @DatabaseField(columnName="allocatedVehicles")
    private String _allocatedVehicles;
    @DatabaseField(columnName="authorAvatarUrl")
    private String _authorAvatarUrl;
    @DatabaseField(columnName="authorName")
    private String _authorName;
    @DatabaseField(columnName="authorProfileUrl")
    private String _authorProfileUrl;
    /**
     * Required, whereas the board name beside it may be null.
     */
    @DatabaseField(canBeNull=false, columnName="boardId")
    private String _boardId;
    @DatabaseField(columnName="boardName")
    private String _boardName;
    @DatabaseField(canBeNull=false, columnName="created", dataType=DataType.DATE_TIME, persisterClass=DateTimeType.class)
    private DateTime _created;
    @DatabaseField(canBeNull=false, columnName="excerpt", defaultValue="")
    private String _excerpt;
    /**
     * Must be set before storing; read back through getLastPost.
     */
    @DatabaseField(canBeNull=false, columnName="lastPost", dataType=DataType.DATE_TIME, persisterClass=DateTimeType.class)
    private DateTime _lastPost;
    /**
     * Non-null, so every stored entry carries the time it was last viewed.
     */
    @DatabaseField(canBeNull=false, columnName="lastViewed", dataType=DataType.DATE_TIME, persisterClass=DateTimeType.class)
    private DateTime _lastViewed;
    @DatabaseField(columnName="numberOfReplies")
    private int _numberOfReplies;
    /**
     * Primary key that is not generated; viewing the same thread again maps to the same row.
     */
    @DatabaseField(columnName="id", id=true)
    private int _threadId;
    @DatabaseField(canBeNull=false, columnName="title")
    private String _title;

    public final String getAllocatedVehicles() {
        return this._allocatedVehicles;
    }

    public final String getAuthorAvatarUrl() {
        return this._authorAvatarUrl;
    }

    public final String getAuthorName() {
        return this._authorName;
    }

    public final String getExcerpt() {
        return this._excerpt;
    }

    public final DateTime getLastPost() {
        return this._lastPost;
    }

    public final DateTime getLastViewed() {
        return this._lastViewed;
    }

    public final int getNumberOfReplies() {
        return this._numberOfReplies;
    }

    public final int getThreadId() {
        return this._threadId;
    }

    public final String getTitle() {
        return this._title;
    }

    public final void setAllocatedVehicles(String allocatedVehicles) {
        this._allocatedVehicles = allocatedVehicles;
    }

    public final void setAuthorAvatarUrl(String authorAvatarUrl) {
        this._authorAvatarUrl = authorAvatarUrl;
    }

    public final void setAuthorName(String authorName) {
        this._authorName = authorName;
    }

    public final void setAuthorProfileUrl(String authorProfileUrl) {
        this._authorProfileUrl = authorProfileUrl;
    }

    public final void setBoardId(String boardId) {
        this._boardId = boardId;
    }

    /**
     * The only way to change the board name from this class, and it can only set it to null. Any
     * name present comes from a loaded row.
     */
    public final void clearBoardName() {
        this._boardName = null;
    }

    public final void setCreated(DateTime created) {
        this._created = created;
    }

    public final void setExcerpt(String excerpt) {
        this._excerpt = excerpt;
    }

    public final void setLastPost(DateTime lastPost) {
        this._lastPost = lastPost;
    }

    public final void setLastViewed(DateTime lastViewed) {
        this._lastViewed = lastViewed;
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
