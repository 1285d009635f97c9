/*
 * Fills the five bound views of BoardViewHolder from the row view, throwing when any is missing or
 * of the wrong type, and clears them on unbind. It runs inside ButterKnife.bind in the holder's
 * constructor, so the holder's later code relies on these fields being set.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class BoardViewHolder_ViewBinding implements Unbinder {
    private BoardViewHolder target;

    public BoardViewHolder_ViewBinding(BoardViewHolder boardViewHolder, View view) {
        this.target = boardViewHolder;
        // Each lookup goes through findRequiredView, which throws when the id is absent, and the
        // result is then cast-checked against the expected class.
        boardViewHolder.imageView = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.board_navigation_list_item_board_image, "field 'imageView'"), R.id.board_navigation_list_item_board_image, "field 'imageView'", ImageView.class);
        boardViewHolder.carImageView = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.board_navigation_list_item_board_car_image, "field 'carImageView'"), R.id.board_navigation_list_item_board_car_image, "field 'carImageView'", ImageView.class);
        boardViewHolder.clickableLayout = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.board_navigation_list_item_board_clickable_layout, "field 'clickableLayout'"), R.id.board_navigation_list_item_board_clickable_layout, "field 'clickableLayout'", LinearLayout.class);
        boardViewHolder.title = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.board_navigation_list_item_board_title, "field 'title'"), R.id.board_navigation_list_item_board_title, "field 'title'", TextView.class);
        boardViewHolder.counter = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.board_navigation_list_item_board_counter, "field 'counter'"), R.id.board_navigation_list_item_board_counter, "field 'counter'", TextView.class);
    }

    /**
     * Clearing target first makes any second call reach the exception below.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        BoardViewHolder boardViewHolder = this.target;
        if (boardViewHolder != null) {
            this.target = null;
            boardViewHolder.imageView = null;
            boardViewHolder.carImageView = null;
            boardViewHolder.clickableLayout = null;
            boardViewHolder.title = null;
            boardViewHolder.counter = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
