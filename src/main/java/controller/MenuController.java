package controller;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import net.ralrevo.android.board.R;

/** The board screen's menu: add or remove as favourite, and whether a filter is active ("Filter") or not ("No filter"). */
public final class MenuController {
    private final Menu menu;

    public MenuController(Menu menu, Intent intent) {
        this.menu = menu;
        // Starts from the intent's "isSubscribed" flag; without that extra the board counts as no
        // favourite.
        setFavourite(intent.getBooleanExtra("isSubscribed", false));
    }

    public void setFavourite(boolean favourite) {
        // Exactly one of the two actions is visible at any time.
        menu.findItem(R.id.board_navigation_add_favourite_action).setVisible(!favourite);
        menu.findItem(R.id.board_navigation_remove_favourite_action).setVisible(favourite);
    }

    public void setFilterActive(boolean active) {
        MenuItem filter = menu.findItem(R.id.board_navigation_filter_action);
        // Only the title changes; the item's visibility is left as it is.
        filter.setTitle(active ? R.string.board_navigation_filter_title : R.string.board_navigation_filter_none_title);
    }
}
