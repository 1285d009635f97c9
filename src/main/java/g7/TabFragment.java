package g7;

/** A tab of the favourites screen, which reloads on demand. */
public interface TabFragment {
    /**
     * FavouritesBaseFragment skips the reload while it has no view.
     */
    void refresh();
}
