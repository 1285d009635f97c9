/*
 * Fills the headline holder's single text view from the row view by id, throwing when it is
 * missing or not a TextView, and clears it on unbind.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class BoardNavigationHeadlineViewHolder_ViewBinding implements Unbinder {
    private BoardNavigationHeadlineViewHolder target;

    public BoardNavigationHeadlineViewHolder_ViewBinding(BoardNavigationHeadlineViewHolder boardNavigationHeadlineViewHolder, View view) {
        this.target = boardNavigationHeadlineViewHolder;
        boardNavigationHeadlineViewHolder.textView = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.board_navigation_lite_item_header_title, "field 'textView'"), R.id.board_navigation_lite_item_header_title, "field 'textView'", TextView.class);
    }

    /**
     * target serves as the bound flag. The first call clears it along with the field, and any
     * later call throws IllegalStateException.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        BoardNavigationHeadlineViewHolder boardNavigationHeadlineViewHolder = this.target;
        if (boardNavigationHeadlineViewHolder != null) {
            this.target = null;
            boardNavigationHeadlineViewHolder.textView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
