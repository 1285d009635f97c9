package net.ralrevo.android.board.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import typeface.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrevo.android.board.R;

/**
 * Holder for headline rows; it shows bold title text only.
 */
public class BoardNavigationHeadlineViewHolder extends RecyclerView.ViewHolder {
    @BindView
    TextView textView;

    public BoardNavigationHeadlineViewHolder(View view) {
        super(view);
        ButterKnife.a(view, this);
        // Tag value 3 marks this view as a headline in the list's item-type tag.
        view.setTag(R.id.board_navigation_list_item_type, 3);
        FontHelper.apply(FontHelper.FontWeight.black, this.textView);
    }
}
