package y7;

import net.ralrevo.android.board.rest.model.Thread;

/** A row of the bookmarked threads: the thread as the server has it now. */
public final class BookmarksThreadItem {
    private final Thread thread;

    /**
     * Every field of the row is read from this thread.
     */
    public BookmarksThreadItem(Thread thread) {
        this.thread = thread;
    }

    public Thread getThread() {
        return thread;
    }
}
