/*
 * Holds the views of one announcement row in a RecyclerView list. ButterKnife fills the four view
 * fields, the title and text get the black font weight, and a tap on the clickable layout is
 * reported to the shared OnPositionClickListener with the row's adapter position.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.OnPositionClickListener;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrevo.android.board.R;

public class AnnouncementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.board_navigation_list_item_announcement_title)
    TextView titleView;
    @BindView(R.id.board_navigation_list_item_announcement_text)
    TextView textView;
    @BindView(R.id.board_navigation_list_item_announcement_date)
    TextView dateView;
    @BindView(R.id.board_navigation_list_item_announcement_clickable_layout)
    LinearLayout clickableLayout;

    private final OnPositionClickListener clickListener;

    public AnnouncementViewHolder(View itemView, OnPositionClickListener clickListener) {
        super(itemView);

        this.clickListener = clickListener;

        // The bind must come first, because applyFont and setOnClickListener below use the fields
        // it fills.
        ButterKnife.bind(this, itemView);

        // view type of announcement items
        itemView.setTag(R.id.board_navigation_list_item_type, 7);

        FontHelper.applyFont(FontHelper.FontWeight.black, titleView, textView);

        clickableLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is being removed
        // or is not yet laid out, so such taps are dropped. The second argument is always null
        // here.
        int position = getAdapterPosition();
        if (position >= 0) {
            clickListener.onPositionClick(position, null);
        }
    }
}
