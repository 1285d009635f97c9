package bookmark;

import net.ralrevo.android.board.rest.model.ThreadType;

/** Opens a bookmarked thread or post. */
public interface BookmarkListener {
    /** Which list the bookmark was opened from. */
    enum BookmarkKind {
        thread, post
    }

    /**
     * bookmarkKind tells whether the bookmark came from the thread list or the post list.
     */
    void openBookmark(ThreadType threadType, int threadId, int postId, BookmarkKind bookmarkKind);
}
