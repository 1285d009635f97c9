/*
 * Holds one row of the thread history list and forwards its gestures to an
 * OnPositionClickListener. A tap sends the row's adapter position with a null tag. A long press
 * that builds a context menu first sends the position with the tag "contextMenuClick" and then
 * adds the single delete item, whose ID ThreadHistoryFragment.onContextItemSelected matches.
 */
package net.ralrevo.android.board.navigation.history;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrevo.android.board.R;

import ui.OnPositionClickListener;

public class ThreadHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

    private final OnPositionClickListener clickListener;

    @BindView(R.id.history_threads_list_item_thread_title)
    TextView title;

    @BindView(R.id.history_threads_list_item_thread_reply_count)
    TextView replyCount;

    @BindView(R.id.history_threads_list_item_thread_avatar)
    ImageView avatar;

    @BindView(R.id.history_threads_list_item_thread_author_name)
    TextView authorName;

    @BindView(R.id.history_threads_list_item_thread_time)
    TextView lastPostTime;

    @BindView(R.id.history_threads_list_item_thread_allocated_vehicles_wrapper)
    LinearLayout allocatedVehiclesWrapper;

    @BindView(R.id.history_threads_list_item_thread_allocated_vehicles)
    TextView allocatedVehicles;

    public ThreadHistoryViewHolder(View view, OnPositionClickListener clickListener) {
        super(view);
        this.clickListener = clickListener;
        // Registering this listener makes a long press on the row build the row's own context
        // menu.
        view.setOnCreateContextMenuListener(this);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
        FontHelper.applyFont(FontHelper.FontWeight.bold, title, replyCount, authorName, allocatedVehicles);
        FontHelper.applyFont(FontHelper.FontWeight.medium, lastPostTime);
    }

    @Override
    public void onClick(View view) {
        // A negative position (NO_POSITION) means the row is not tied to a current item, as during
        // a removal, so the tap is ignored.
        int position = getAdapterPosition();
        if (position >= 0) {
            clickListener.onPositionClick(position, null);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        int position = getAdapterPosition();
        if (position >= 0) {
            // The report comes before the item is added, so the listener learns the row before any
            // menu choice can arrive; when the position is invalid, neither the report nor the
            // delete item happens.
            clickListener.onPositionClick(position, "contextMenuClick");

            menu.add(Menu.NONE, R.id.history_threads_context_menu_delete_action, Menu.NONE, R.string.history_threads_context_menu_delete);
        }
    }
}
