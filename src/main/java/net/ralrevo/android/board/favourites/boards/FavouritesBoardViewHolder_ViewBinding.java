/*
 * Fills the three view fields of FavouritesBoardViewHolder by ID from the row view and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor is what runs this constructor.
 */
package net.ralrevo.android.board.favourites.boards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class FavouritesBoardViewHolder_ViewBinding implements Unbinder {
    private FavouritesBoardViewHolder target;

    public FavouritesBoardViewHolder_ViewBinding(FavouritesBoardViewHolder target, View view) {
        this.target = target;
        // Each lookup is required and cast to the field's widget type, and the string names the
        // field in any failure message.
        target.logo = Utils.castView(Utils.findRequiredView(view, R.id.favourites_list_item_board_logo, "field 'logo'"), R.id.favourites_list_item_board_logo, "field 'logo'", ImageView.class);
        target.title = Utils.castView(Utils.findRequiredView(view, R.id.favourites_list_item_board_title, "field 'title'"), R.id.favourites_list_item_board_title, "field 'title'", TextView.class);
        target.time = Utils.castView(Utils.findRequiredView(view, R.id.favourites_list_item_board_time, "field 'time'"), R.id.favourites_list_item_board_time, "field 'time'", TextView.class);
    }

    @Override
    public final void unbind() {
        FavouritesBoardViewHolder target = this.target;
        if (target != null) {
            // Nulling target first makes a second unbind throw instead of clearing twice.
            // Afterwards the holder's getters throw too.
            this.target = null;
            target.logo = null;
            target.title = null;
            target.time = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
