/*
 * Fills the title and counter fields of BoardWithoutImageViewHolder from the row view by id,
 * throwing when either is missing or not a TextView, and sets both back to null on unbind.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class BoardWithoutImageViewHolder_ViewBinding implements Unbinder {
    private BoardWithoutImageViewHolder target;

    public BoardWithoutImageViewHolder_ViewBinding(BoardWithoutImageViewHolder boardWithoutImageViewHolder, View view) {
        this.target = boardWithoutImageViewHolder;
        boardWithoutImageViewHolder.title = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.board_navigation_list_item_board_title, "field 'title'"), R.id.board_navigation_list_item_board_title, "field 'title'", TextView.class);
        boardWithoutImageViewHolder.counter = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.board_navigation_list_item_board_counter, "field 'counter'"), R.id.board_navigation_list_item_board_counter, "field 'counter'", TextView.class);
    }

    /**
     * The first call clears target along with the fields. Any later call on the same binding
     * throws IllegalStateException, so each binding can be unbound only once.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        BoardWithoutImageViewHolder boardWithoutImageViewHolder = this.target;
        if (boardWithoutImageViewHolder != null) {
            this.target = null;
            boardWithoutImageViewHolder.title = null;
            boardWithoutImageViewHolder.counter = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
