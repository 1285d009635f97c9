package controller;

import x8.RxBackend;

/** The favourite change the menu already shows: undone in the menu when the server refuses it. */
public final class FavouriteListener extends RxBackend.Callback<Object> {
    private final MenuController menuController;
    private final boolean favourite;

    public FavouriteListener(MenuController menuController, boolean favourite) {
        this.menuController = menuController;
        this.favourite = favourite;
    }

    @Override
    public void onError(Exception e) {
        // Flips the menu back to the state before the change; success needs no action because the
        // menu already shows it.
        menuController.setFavourite(!favourite);
    }
}
