/*
 * Holds the history entries in the order given and binds each to a row with title, reply count,
 * author, last view time, allocated vehicles and avatar. Row clicks come back through
 * onPositionClick, where the tag decides whether the thread opens through the listener or its id
 * is stored for the context menu, which reads it later with getContextMenuThreadId.
 */
package net.ralrevo.android.board.navigation.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import images.ImageTransforms;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.database.entities.ThreadHistoryEntry;

import ui.OnPositionClickListener;

import z8.TimeFormatter;

/** The threads read, newest first: a tap opens one; a long press remembers it for the delete menu. */
public final class ThreadAdapter extends RecyclerView.Adapter<ThreadHistoryViewHolder> implements OnPositionClickListener {
    /** Opens a thread of the history. */
    public interface Listener {
        void openThread(int threadId);
    }

    private final Picasso picasso;
    private final Listener listener;
    private final TimeFormatter timeFormatter;
    private final List<ThreadHistoryEntry> threads = new ArrayList<>();
    /**
     * Set by a context-menu click and kept until the next one; null before any.
     */
    private Integer contextMenuThreadId;

    public ThreadAdapter(Context context, Picasso picasso, Listener listener) {
        this.picasso = picasso;
        this.listener = listener;
        this.timeFormatter = new TimeFormatter(context);
    }

    public void setThreads(List<ThreadHistoryEntry> threads) {
        this.threads.clear();
        this.threads.addAll(threads);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry with this id and animates just that row; an unknown id changes
     * nothing.
     */
    public void removeThread(int threadId) {
        for (int i = 0; i < threads.size(); i++) {
            if (threads.get(i).getThreadId() == threadId) {
                threads.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /** The thread whose row opened the context menu, or null. */
    public Integer getContextMenuThreadId() {
        return contextMenuThreadId;
    }

    @Override
    public void onPositionClick(int position, String tag) {
        // A stale position, such as one of a row just removed, is ignored.
        if (position < 0 || position >= threads.size()) {
            return;
        }
        // The "contextMenuClick" tag only records the thread; any other tag opens it.
        if ("contextMenuClick".equals(tag)) {
            contextMenuThreadId = threads.get(position).getThreadId();
        } else {
            listener.openThread(threads.get(position).getThreadId());
        }
    }

    @Override
    public int getItemCount() {
        return threads.size();
    }

    @Override
    public ThreadHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThreadHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_threads_list_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(ThreadHistoryViewHolder holder, int position) {
        ThreadHistoryEntry thread = threads.get(position);
        holder.title.setText(thread.getTitle());
        holder.replyCount.setText(String.valueOf(thread.getNumberOfReplies()));
        holder.authorName.setText(thread.getAuthorName());
        // The time shown is when the thread was last viewed; without one the text is empty.
        holder.lastPostTime.setText(thread.getLastViewed() != null ? timeFormatter.format(thread.getLastViewed(), TimeFormatter.TimeRange.LAST_HOUR).getText() : "");
        String vehicles = thread.getAllocatedVehicles();
        // A null or blank vehicle list hides its wrapper; otherwise the trimmed text is shown.
        holder.allocatedVehiclesWrapper.setVisibility(vehicles == null || vehicles.trim().isEmpty() ? View.GONE : View.VISIBLE);
        holder.allocatedVehicles.setText(vehicles != null ? vehicles.trim() : "");
        // The same placeholder stands in while the avatar loads and when loading fails.
        picasso.load(thread.getAuthorAvatarUrl()).placeholder(R.drawable.avatar_placeholder_round_edges)
                .error(R.drawable.avatar_placeholder_round_edges).transform(ImageTransforms.DEFAULT).into(holder.avatar);
    }
}
