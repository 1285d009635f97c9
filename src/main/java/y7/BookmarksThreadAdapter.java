/*
 * Shows bookmarked threads as recycler rows with the title, excerpt, author, last-post time, a
 * pluralised reply count and the author's avatar through Picasso. setItems replaces the rows,
 * addItems appends a further batch and removeItem drops one. Replacing or removing rows clears the
 * context-menu marks, which would otherwise point at a shifted row. Each view holder gets this
 * adapter and reports taps through onPositionClick. A long press records the row's position and
 * thread id for the context menu to read, and any other tap asks the listener to open the thread.
 */
package y7;

import android.text.format.DateUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bookmark.BookmarkListener;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.profile.bookmarks.BookmarksThreadViewHolder;
import net.ralrevo.android.board.rest.model.Thread;

import ui.OnPositionClickListener;

/**
 * The bookmarked threads. A tap opens the thread at its first unread post; a long press
 * ("contextMenuClick") marks the row whose delete action the context menu offers.
 */
public final class BookmarksThreadAdapter extends RecyclerView.Adapter<BookmarksThreadViewHolder> implements OnPositionClickListener {
    private final Context context;
    private final Picasso picasso;
    private final List<BookmarksThreadItem> items = new ArrayList<>();
    private BookmarkListener listener;
    private Integer contextMenuPosition;
    private Integer contextMenuEntryId;

    public BookmarksThreadAdapter(Context context, Picasso picasso) {
        // Only the application context is held, and it outlives any activity; it is used just to
        // look up plural resources.
        this.context = context.getApplicationContext();
        this.picasso = picasso;
    }

    public void setListener(BookmarkListener listener) {
        this.listener = listener;
    }

    /** Replaces the rows; null empties the list. */
    public void setItems(List<BookmarksThreadItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        contextMenuPosition = null;
        contextMenuEntryId = null;
        notifyDataSetChanged();
    }

    public void addItems(List<BookmarksThreadItem> items) {
        int start = this.items.size();
        this.items.addAll(items);
        // The marks are kept because earlier rows keep their positions; for example, 15 rows plus
        // 5 new ones notifies an insert of 5 at position 15.
        notifyItemRangeInserted(start, items.size());
    }

    public void removeItem(int position) {
        items.remove(position);
        contextMenuPosition = null;
        contextMenuEntryId = null;
        notifyItemRemoved(position);
    }

    /** The row the context menu was opened for, if any. */
    public Integer getContextMenuPosition() {
        return contextMenuPosition;
    }

    /** The stored bookmark (its thread id) the context menu was opened for, if any. */
    public Integer getContextMenuEntryId() {
        return contextMenuEntryId;
    }

    @NonNull
    @Override
    public BookmarksThreadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmarks_thread_list_item, parent, false);
        return new BookmarksThreadViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarksThreadViewHolder holder, int position) {
        Thread thread = items.get(position).getThread();
        holder.title.setText(thread.getTitle());
        holder.teaser.setText(thread.getExcerpt());
        holder.author.setText(thread.getAuthor().getDisplayName());
        // The time shown is that of the thread's latest post, not of its start.
        holder.time.setText(DateUtils.getRelativeTimeSpanString(thread.getLastPost().getTime()));
        // The reply count both picks the plural form and is formatted into it, so 1 and 7 replies
        // can read differently.
        holder.counter.setText(context.getResources().getQuantityString(R.plurals.bookmarks_thread_replies,
                thread.getNumberOfReplies(), thread.getNumberOfReplies()));
        picasso.load(thread.getAuthor().getAvatarUrl())
                .placeholder(R.drawable.avatar_placeholder_round_edges)
                .error(R.drawable.avatar_placeholder_round_edges)
                .into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onPositionClick(int position, String tag) {
        Thread thread = items.get(position).getThread();
        if ("contextMenuClick".equals(tag)) {
            contextMenuPosition = position;
            contextMenuEntryId = thread.getId();
        } else if (listener != null) {
            // A negative first-unread id means nothing is unread. With -1 unread and first post
            // 500, the thread opens at 500; with 512 unread, it opens at 512. An unread id of zero
            // still counts as unread.
            int postId = thread.getFirstUnreadPostId() >= 0 ? thread.getFirstUnreadPostId() : thread.getFirstPostId();
            // The thread's own type is passed on, unlike the post bookmarks, which always use
            // ThreadType.thread.
            listener.openBookmark(thread.getType(), thread.getId(), postId, BookmarkListener.BookmarkKind.thread);
        }
    }
}
