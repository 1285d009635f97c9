package pagination;

/** A page's place as PageInfo; a jump is a page placed apart from every loaded block. */
public final class PageState extends PageInfo {
    PageState(PageInfo info) {
        super(info.getPage(), info.isBefore(), info.isAfter(), info.isAdjacent());
    }

    public int getPageNumber() {
        return getPage();
    }

    public boolean isJump() {
        // For example, with pages 0 to 2 loaded, page 7 is after them but not adjacent, so it is a
        // jump.
        return !isAdjacent() && (isBefore() || isAfter());
    }
}
