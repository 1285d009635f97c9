package g7;

/** The actions of the app's own broadcasts. */
public final class BroadcastActions {
    private BroadcastActions() {
    }

    /** Asks the favourites screens to reload; extra "triggerRefreshType" names the content type. */
    public static String getRefreshAction() {
        // Senders and receivers must use this exact string; FavouritesReceiver takes it from here.
        return "net.ralrevo.android.board.action.REFRESH_FAVOURITES";
    }
}
