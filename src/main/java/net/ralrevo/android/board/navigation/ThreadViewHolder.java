/*
 * A list row for one thread, showing title, author, state marker, reply count, allocated vehicles
 * and avatar. The constructor binds the views, tags the row as item type 4 and registers click,
 * long-click and context-menu handling on the whole row. bindThread fills every view from a
 * ThreadDisplayObject and stores the author's user group. loadAvatar fetches the image through
 * Picasso as a separate step. The context menu depends on that stored group, so the menu for a row
 * that has not yet been bound sees a null role.
 */
package net.ralrevo.android.board.navigation;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.UserGroup;

import boardlist.ContextMenuHelper;
import p8.ColorResolver;

import r7.ThreadDisplayObject;

import images.ImageTransforms;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ThreadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnCreateContextMenuListener, View.OnLongClickListener {
    private final OnPositionClickListener clickListener;
    private final ContextMenuHelper contextMenuHelper;
    @BindView(R.id.board_navigation_list_item_thread_allocated_vehicles)
    TextView allocatedVehicles;
    @BindView(R.id.board_navigation_list_item_thread_allocated_vehicles_wrapper)
    LinearLayout allocatedVehiclesWrapper;
    @BindView(R.id.board_navigation_list_item_thread_author_name)
    TextView authorName;

    @BindView(R.id.board_navigation_list_item_thread_avatar)
    ImageView avatar;
    @BindView(R.id.board_navigation_list_item_thread_marker)
    ImageView marker;
    @BindView(R.id.board_navigation_list_item_thread_reply_count)
    TextView replyCount;
    @BindView(R.id.board_navigation_list_item_thread_time)
    TextView time;
    @BindView(R.id.board_navigation_list_item_thread_title)
    TextView title;
    private final Picasso picasso;
    /**
     * Null until the first bindThread; onCreateContextMenu reads it to decide whether to offer the
     * moderation entry.
     */
    private UserGroup role;

    public ThreadViewHolder(
            View view,
            OnPositionClickListener clickListener,
            ContextMenuHelper contextMenuHelper,
            Picasso picasso) {

        super(view);

        this.picasso = picasso;

        // Must run before the applyFont calls below, which would otherwise get null views.
        ButterKnife.bind(this, view);

        // list item type of a thread row
        view.setTag(R.id.board_navigation_list_item_type, Integer.valueOf(4));
        view.setOnClickListener(this);
        this.clickListener = clickListener;
        this.contextMenuHelper = contextMenuHelper;
        view.setOnCreateContextMenuListener(this);
        view.setOnLongClickListener(this);

        FontHelper.applyFont(FontHelper.FontWeight.bold, title, authorName, allocatedVehicles, replyCount);
        FontHelper.applyFont(FontHelper.FontWeight.medium, time);
    }

    /**
     * The same rounded placeholder shows while loading and after a failure; into(avatar, null)
     * registers no completion callback.
     */
    public final void loadAvatar(ThreadDisplayObject threadDisplayObject) {
        final String avatarUrl = threadDisplayObject.getAvatarUrl();

        RequestCreator request = picasso.load(avatarUrl);
        request.placeholder(R.drawable.avatar_placeholder_round_edges);
        request.error(R.drawable.avatar_placeholder_round_edges);
        request.transform(ImageTransforms.DEFAULT);
        request.into(avatar, null);
    }

    public final void bindThread(ThreadDisplayObject threadDisplayObject) {
        final Context context = itemView.getContext();
        role = threadDisplayObject.getUserGroup();
        // Read threads get the black weight with grey_blue_30, and unread ones get medium with
        // grey_blue_50. Both branches set font and colour, because a recycled holder keeps what
        // the previous thread left.
        if (threadDisplayObject.isRead()) {
            FontHelper.applyFont(FontHelper.FontWeight.black, title);
            title.setTextColor(ColorResolver.getColor(R.color.grey_blue_30, context));
        } else {
            FontHelper.applyFont(FontHelper.FontWeight.medium, title);
            title.setTextColor(ColorResolver.getColor(R.color.grey_blue_50, context));
        }
        title.setText(threadDisplayObject.getTitle());
        authorName.setText(threadDisplayObject.getAuthorName());

        final boolean important = threadDisplayObject.isImportant();
        final boolean participated = threadDisplayObject.isParticipated();
        final boolean open = threadDisplayObject.isOpen();
        // The marker follows a fixed precedence: important, then closed, then participated. An
        // important, closed thread therefore shows only the important marker, and a visible marker
        // always gets its image, background and description together.
        if (important) {
            marker.setImageResource(R.drawable.ic_v_marker_important);
            marker.setBackgroundResource(R.drawable.marker_important_background);
            marker.setContentDescription(context.getString(R.string.view_thread_marker_cd_important));
            marker.setVisibility(View.VISIBLE);
        } else if (!open) {
            marker.setImageResource(R.drawable.ic_v_marker_closed);
            marker.setBackgroundResource(R.drawable.marker_closed_background);
            marker.setContentDescription(context.getString(R.string.view_thread_marker_cd_closed));
            marker.setVisibility(View.VISIBLE);
        } else if (participated) {
            marker.setImageResource(R.drawable.ic_v_marker_participated);
            marker.setBackgroundResource(R.drawable.marker_participated_background);
            marker.setContentDescription(context.getString(R.string.view_thread_marker_cd_participated));
            marker.setVisibility(View.VISIBLE);
        } else {
            marker.setVisibility(View.GONE);
        }

        final int numberOfPosts = threadDisplayObject.getReplyCount();
        // Zero or a negative count hides the number; any positive count shows it, with its colour
        // set again.
        if (numberOfPosts > 0) {
            replyCount.setTextColor(ColorResolver.getColor(R.color.grey_blue_65, context));
            replyCount.setText(String.valueOf(numberOfPosts));
            replyCount.setVisibility(View.VISIBLE);
        } else {
            replyCount.setVisibility(View.GONE);
        }

        final String allocatedVehiclesValue = threadDisplayObject.getAllocatedVehicles();
        // Null, empty or whitespace-only values hide the wrapper and clear the text; other values
        // are shown trimmed, so "  2 " displays as "2".
        if ((allocatedVehiclesValue == null) || allocatedVehiclesValue.trim().isEmpty()) {
            allocatedVehiclesWrapper.setVisibility(View.GONE);
            allocatedVehicles.setText("");
        } else {
            allocatedVehicles.setText(allocatedVehiclesValue.trim());
            allocatedVehiclesWrapper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {
        // Passes null as the second argument, unlike the missing-posts row, which passes a
        // direction.
        clickListener.onPositionClick(getAdapterPosition(), null);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Mark-as-read is always offered; the other entries need enabled permissions. The
        // moderation entry also needs a role other than UserGroup.user, and a null role counts as
        // other.
        menu.add(0, R.id.board_navigation_thread_context_menu_mark_as_read, 0, R.string.board_navigation_thread_context_menu_mark_as_read);

        if (contextMenuHelper.getPermissions().isEnabled()) {
            menu.add(0, R.id.board_navigation_thread_context_menu_open_first_post, 0,
                    R.string.board_navigation_thread_context_menu_open_first_post);
            if (role != UserGroup.user)
                menu.add(0, R.id.board_navigation_thread_context_menu_mod_thread, 0,
                        R.string.mod_thread);
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returning false leaves the long click unhandled, so the framework goes on to its default
        // handling. For a view with a context-menu listener, that default opens the menu built in
        // onCreateContextMenu, after the helper has been told the position.
        int adapterPosition = getAdapterPosition();
        contextMenuHelper.showContextMenu(adapterPosition);
        return false;
    }
}
