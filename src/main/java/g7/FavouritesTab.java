package g7;

/** The favourites screen's tabs in their order. */
public enum FavouritesTab {
    threads, boards, blogs;

    public static FavouritesTab fromPosition(int position) {
        // Out-of-range positions are clamped: -1 gives threads, 5 gives blogs.
        return values()[Math.max(0, Math.min(position, values().length - 1))];
    }
}
