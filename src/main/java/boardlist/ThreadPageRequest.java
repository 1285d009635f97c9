package boardlist;

/**
 * One request for a board page of threads. Mode 0 adds the page to what is loaded, mode 1 loads it
 * with all pages before it and scrolls to it, mode 2 does the same and scrolls to the thread.
 */
public final class ThreadPageRequest {
    private final int page;
    private final int mode;
    /**
     * The thread id only matters for mode 2, where the list scrolls to that thread.
     */
    private final int threadId;

    public ThreadPageRequest(int unused, int page, int mode, int threadId) {
        this.page = page;
        this.mode = mode;
        this.threadId = threadId;
    }

    public int getPage() {
        return page;
    }

    public int getMode() {
        return mode;
    }

    public int getThreadId() {
        return threadId;
    }
}
