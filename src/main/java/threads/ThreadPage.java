package threads;

import java.util.List;

/**
 * A loaded page of a thread's posts, with how it was asked for: the load kind the page was
 * requested with (null for a jump to a post) and the post jumped to (null otherwise).
 */
public final class ThreadPage {
    private final int pageNumber;
    private final int pageCount;
    private final List<ThreadPost> posts;
    private final Integer loadKind;
    private final Integer jumpPostId;

    /**
     * The arguments are not checked, so loadKind and jumpPostId could both be set or both null.
     */
    public ThreadPage(int pageNumber, int pageCount, List<ThreadPost> posts, Integer loadKind, Integer jumpPostId) {
        this.pageNumber = pageNumber;
        this.pageCount = pageCount;
        // The list is kept as given, not copied, so later changes to it show through getPosts.
        this.posts = posts;
        this.loadKind = loadKind;
        this.jumpPostId = jumpPostId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ThreadPost> getPosts() {
        return posts;
    }

    public Integer getLoadKind() {
        return loadKind;
    }

    public Integer getJumpPostId() {
        return jumpPostId;
    }
}
