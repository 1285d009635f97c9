package adapters;

import net.ralrevo.android.board.rest.model.ThreadType;

/** Opens a post: in the thread view for a forum thread, in the web view for other content. */
public interface ThreadActionListener {
    /**
     * postId selects the post within the thread that is opened.
     */
    void openThreadOrBrowse(ThreadType type, int threadId, int postId);
}
