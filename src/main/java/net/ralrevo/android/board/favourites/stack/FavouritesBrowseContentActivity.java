/*
 * Browse content screen that differs from BrowseContentActivity only by naming FavouritesActivity
 * as its menu parent class.
 */
package net.ralrevo.android.board.favourites.stack;

import net.ralrevo.android.board.FavouritesActivity;
import net.ralrevo.android.board.browser.BrowseContentActivity;

public class FavouritesBrowseContentActivity extends BrowseContentActivity {
    @Override
    public final Class<?> getMenuParentClass() {
        return FavouritesActivity.class;
    }
}
