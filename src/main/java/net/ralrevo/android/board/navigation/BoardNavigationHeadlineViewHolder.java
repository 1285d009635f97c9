/*
 * Holds a section headline row: it binds the title, tags the item view as type 3 under the
 * list-item-type key and sets the title in the black font weight.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrevo.android.board.R;

public class BoardNavigationHeadlineViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.board_navigation_lite_item_header_title)
    TextView textView;

    public BoardNavigationHeadlineViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        view.setTag(R.id.board_navigation_list_item_type, 3);
        FontHelper.applyFont(FontHelper.FontWeight.black, this.textView);
    }
}
