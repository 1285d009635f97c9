/*
 * Holds a board row without images: it binds the title and counter, tags the row as item type 2,
 * applies bold and medium font weights and makes the whole row view clickable.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

public class BoardWithoutImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final OnPositionClickListener clickListener;

    @BindView(R.id.board_navigation_list_item_board_counter)
    TextView counter;

    @BindView(R.id.board_navigation_list_item_board_title)
    TextView title;

    public BoardWithoutImageViewHolder(View view, OnPositionClickListener onPositionClickListener) {
        super(view);
        ButterKnife.bind(this, view);
        view.setTag(R.id.board_navigation_list_item_type, 2);
        this.clickListener = onPositionClickListener;
        FontHelper.applyFont(FontHelper.FontWeight.bold, this.title);
        FontHelper.applyFont(FontHelper.FontWeight.medium, this.counter);
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Forwards the adapter position read at click time, with a null second argument, to the
        // listener given at construction.
        this.clickListener.onPositionClick(getAdapterPosition(), null);
    }
}
