package g7;

/** The favourites screen's tabs by content type, with their positions. */
public enum TabType {
    /**
     * These indexes must match FavouritesTab's order and the pager's positions.
     */
    threads(0), boards(1), blogs(2);

    private final int index;

    TabType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
