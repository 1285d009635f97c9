/*
 * Board content screen for the favourites stack that otherwise behaves as BoardContentActivity but
 * names FavouritesActivity as its parent activity class.
 */
package net.ralrevo.android.board.favourites.stack;

import android.app.Activity;

import net.ralrevo.android.board.FavouritesActivity;
import net.ralrevo.android.board.navigation.BoardContentActivity;

public class FavouritesBoardContentActivity extends BoardContentActivity {
    @Override
    public final Class<? extends Activity> getParentActivityClass() {
        return FavouritesActivity.class;
    }
}
