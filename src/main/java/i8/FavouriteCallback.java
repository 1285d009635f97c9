package i8;

import x8.RxBackend;

/** The favourite change the thread menu already shows: undone in the menu when the server refuses it. */
public final class FavouriteCallback extends RxBackend.Callback<Object> {
    private final ThreadMenuController menuController;
    private final boolean favourite;

    public FavouriteCallback(ThreadMenuController menuController, boolean favourite) {
        this.menuController = menuController;
        this.favourite = favourite;
    }

    @Override
    public void onError(Exception e) {
        // favourite is the state the menu was set to; on error the menu goes back to the other
        // one.
        menuController.setFavourite(!favourite);
    }
}
