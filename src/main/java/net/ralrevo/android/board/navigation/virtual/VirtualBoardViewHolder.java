/*
 * Holds one row of a navigation list as a RecyclerView view holder. ButterKnife fills the image,
 * clickable frame and title fields, and the row is tagged with item type 6. Taps on the clickable
 * frame are passed to the listener as the holder's current adapter position. bindHistoryItem fills
 * the row with the history icon and label.
 */
package net.ralrevo.android.board.navigation.virtual;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

import p8.DrawableUtils;

import u7.ThreadAdapter;

public class VirtualBoardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.board_navigation_list_item_board_image)
    ImageView imageView;

    @BindView(R.id.board_navigation_list_item_board_clickable_layout)
    FrameLayout clickableLayout;

    @BindView(R.id.board_navigation_list_item_board_title)
    TextView title;

    private final OnPositionClickListener clickListener;

    public VirtualBoardViewHolder(final View itemView, final OnPositionClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;

        // Binding must come before the font and click setup below, because title and
        // clickableLayout stay null until ButterKnife assigns them.
        ButterKnife.bind(this, itemView);

        // item type tag of the navigation list
        itemView.setTag(R.id.board_navigation_list_item_type, 6);

        FontHelper.applyFont(FontHelper.FontWeight.bold, title);

        clickableLayout.setOnClickListener(this);

    }

    @Override
    public final void onClick(final View view) {
        // getAdapterPosition returns -1 when the holder has no current adapter position, for
        // example while its item is being removed, so such taps are dropped.
        int position = getAdapterPosition();
        if (position >= 0) {
            clickListener.onPositionClick(position, null);
        }
    }

    public final void bindHistoryItem(final ThreadAdapter threadAdapter) {
        final Context context = imageView.getContext();
        threadAdapter.getIcon();
        // The drawable is resolved with the image view's own context, so it follows that view's
        // theme.
        imageView.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_board_history, context));
        threadAdapter.getTitle();
        title.setText(R.string.history_activity_label);
    }

}
