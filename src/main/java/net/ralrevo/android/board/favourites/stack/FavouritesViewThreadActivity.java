/*
 * Thread view screen that differs from ViewThreadActivity only by naming FavouritesActivity as its
 * parent activity class.
 */
package net.ralrevo.android.board.favourites.stack;

import android.app.Activity;

import net.ralrevo.android.board.FavouritesActivity;
import net.ralrevo.android.board.thread.ViewThreadActivity;

public class FavouritesViewThreadActivity extends ViewThreadActivity {
    @Override
    public final Class<? extends Activity> getParentActivityClass() {
        return FavouritesActivity.class;
    }
}
