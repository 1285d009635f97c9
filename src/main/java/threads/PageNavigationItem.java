package threads;

/** The row that starts a page (from 0) of the thread list. */
public final class PageNavigationItem extends ThreadPost {
    public PageNavigationItem(int pageNumber, int pageCount) {
        // A null post makes getPostId give -1; every other post getter throws on this row.
        super(null, pageNumber, pageCount);
    }
}
