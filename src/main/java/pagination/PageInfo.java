package pagination;

/**
 * Where a loaded page goes among the pages loaded before it: after a block of loaded pages,
 * before one, and whether it touches that block. A page that was loaded already is neither.
 */
public class PageInfo {
    private final int page;
    private final boolean before;
    private final boolean after;
    /**
     * Adjacent means the page sits right next to a loaded page on either side.
     */
    private final boolean adjacent;

    /**
     * Package-private: only the pagination package creates these.
     */
    PageInfo(int page, boolean before, boolean after, boolean adjacent) {
        this.page = page;
        this.before = before;
        this.after = after;
        this.adjacent = adjacent;
    }

    public int getPage() {
        return page;
    }

    public boolean isBefore() {
        return before;
    }

    public boolean isAfter() {
        return after;
    }

    public boolean isAdjacent() {
        return adjacent;
    }
}
