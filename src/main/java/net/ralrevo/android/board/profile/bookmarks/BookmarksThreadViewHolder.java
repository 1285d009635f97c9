/*
 * One row of the bookmarked-thread list: it binds six views, sets their fonts, and reports taps
 * and context-menu creation to a listener as an adapter position.
 */
package net.ralrevo.android.board.profile.bookmarks;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

public final class BookmarksThreadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
    /**
     * Held weakly so the row does not keep the listener alive; once it is collected, taps and menu
     * events are ignored.
     */
    private final WeakReference<OnPositionClickListener> listenerWeakReference;
    @BindView(R.id.bookmarks_thread_list_item_counter)
    public TextView counter;
    @BindView(R.id.bookmarks_thread_list_item_avatar)
    public ImageView avatar;
    @BindView(R.id.bookmarks_thread_list_item_author)
    public TextView author;
    @BindView(R.id.bookmarks_thread_list_item_time)
    public TextView time;
    @BindView(R.id.bookmarks_thread_list_item_title)
    public TextView title;
    @BindView(R.id.bookmarks_thread_list_item_teaser)
    public TextView teaser;

    public BookmarksThreadViewHolder(View view, OnPositionClickListener listener) {
        super(view);
        listenerWeakReference = new WeakReference<>(listener);
        view.setOnCreateContextMenuListener(this);
        // Fields must be bound before the fonts below are applied to them.
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);

        FontHelper.FontWeight fontHelper = FontHelper.FontWeight.bold;
        FontHelper.applyFont(fontHelper, new TextView[]{title, counter, author});
        FontHelper.FontWeight regularFont = FontHelper.FontWeight.regular;
        FontHelper.applyFont(regularFont, new TextView[]{teaser});
        FontHelper.FontWeight mediumFont = FontHelper.FontWeight.medium;
        FontHelper.applyFont(mediumFont, new TextView[]{time});
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition is -1 while the row is being removed or laid out, and such taps are
        // dropped.
        int pos = getAdapterPosition();
        OnPositionClickListener listener = listenerWeakReference.get();
        if (pos >= 0 && listener != null) {
            // A plain tap passes null as the second argument; the context-menu path passes
            // "contextMenuClick" instead.
            listener.onPositionClick(pos, null);
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        int pos = getAdapterPosition();
        if (pos >= 0) {
            OnPositionClickListener listener = listenerWeakReference.get();
            if (listener != null) {
                // The listener hears about the position before the delete item is added, so the
                // row is known by the time the fragment's onContextItemSelected handles that
                // action id.
                listener.onPositionClick(pos, "contextMenuClick");
            }
            if (menu != null) {
                menu.add(0, R.id.bookmark_threads_context_menu_delete_action, 0, R.string.bookmarks_threads_context_menu_delete);
            }
        }
    }
}
