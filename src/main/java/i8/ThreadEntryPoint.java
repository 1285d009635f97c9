package i8;

/**
 * Where a thread opens: at a page (from 0) or a post (-1 each when not set), at its end, or, when
 * consumed, where the first page puts it.
 */
public final class ThreadEntryPoint {
    private final int page;
    private final int postId;
    private final boolean consumed;
    private final boolean jumpToEnd;

    /**
     * Nothing is checked: -1 in page or postId means not set, and both may be given together with
     * jumpToEnd.
     */
    public ThreadEntryPoint(int page, int postId, boolean consumed, boolean jumpToEnd) {
        this.page = page;
        this.postId = postId;
        this.consumed = consumed;
        this.jumpToEnd = jumpToEnd;
    }

    public int getPage() {
        return page;
    }

    public int getPostId() {
        return postId;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public boolean isJumpToEnd() {
        return jumpToEnd;
    }
}
