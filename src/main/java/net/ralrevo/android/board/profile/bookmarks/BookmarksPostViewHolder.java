/*
 * Holds one row of the bookmarked-posts list: it binds avatar, author, time, title and teaser
 * views, sets their font weights, and reports taps and context-menu requests to a position
 * listener. A plain tap passes the adapter position with a null tag. A long press passes the same
 * position tagged "contextMenuClick" and adds a delete item to the menu. Negative positions are
 * ignored in both cases.
 */
package net.ralrevo.android.board.profile.bookmarks;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import b6.FontHelper;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

public final class BookmarksPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

    private final OnPositionClickListener onPositionClickListener;

    @BindView(R.id.bookmarks_post_list_item_avatar)
    public ImageView avatar;

    @BindView(R.id.bookmarks_post_list_item_author)
    public TextView author;

    @BindView(R.id.bookmarks_post_list_item_time)
    public TextView time;

    @BindView(R.id.bookmarks_post_list_item_title)
    public TextView title;

    @BindView(R.id.bookmarks_post_list_item_teaser)
    public TextView teaser;

    public BookmarksPostViewHolder(View view, OnPositionClickListener onPositionClickListener2) {
        super(view);

        onPositionClickListener = onPositionClickListener2;
        // Registering a context-menu listener makes the row long-clickable, which is how the
        // context menu opens.
        view.setOnCreateContextMenuListener(this);

        // Binding has to come before the font calls below, which read the bound fields.
        ButterKnife.bind(this, view);

        view.setOnClickListener(this);

        TextView[] boldViews = new TextView[2];
        boldViews[0] = this.title;
        boldViews[1] = this.author;
        FontHelper.applyFont(FontHelper.FontWeight.bold, boldViews);

        TextView[] regularViews = new TextView[1];
        regularViews[0] = this.teaser;
        FontHelper.applyFont(FontHelper.FontWeight.regular, regularViews);

        TextView[] mediumViews = new TextView[1];
        mediumViews[0] = this.time;
        FontHelper.applyFont(FontHelper.FontWeight.medium, mediumViews);
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition returns a negative value while the row is being removed or is not yet
        // laid out, so such taps are dropped.
        int position = getAdapterPosition();
        if (position >= 0) {
            onPositionClickListener.onPositionClick(position, null);
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        int position = getAdapterPosition();
        if (position >= 0) {
            // The listener learns the position before the menu item is added. The tag lets it tell
            // this from a plain tap.
            onPositionClickListener.onPositionClick(position, "contextMenuClick");

            if (contextMenu != null) {
                // Group 0, order 0. The item id is what the menu selection handler receives for a
                // delete.
                contextMenu.add(0, R.id.bookmark_posts_context_menu_delete_action, 0, R.string.bookmarks_posts_context_menu_delete);
            }
        }
    }
}
