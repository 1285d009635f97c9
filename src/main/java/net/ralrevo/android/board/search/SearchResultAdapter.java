/*
 * Feeds a RecyclerView with a header row and the thread hits of a search, the hits held in one
 * list that grows page by page. The list stays null until the first setResults or addResults, and
 * until then the adapter has no rows; afterwards every hit sits one position below its list index
 * because of the header. The header text comes from the listener's total, and a tap on a hit row
 * starts the thread or board screen.
 */
package net.ralrevo.android.board.search;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.navigation.BoardContentActivity;
import net.ralrevo.android.board.thread.ViewThreadActivity;
import net.ralrevo.android.board.rest.model.search.SearchResultThreads;

import ui.OnPositionClickListener;

/**
 * The result list: a header row with the number of hits (position 0, once a search has answered),
 * then one row per thread hit.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnPositionClickListener {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_RESULT = 1;

    /** The fragment showing the list: it knows how many hits the search has in all. */
    public interface Listener {
        int getTotalNumberOfResults();
    }

    private final Context context;
    private final Listener listener;
    private final Picasso avatarLoader;
    /**
     * Null means no search has answered yet; getItemCount and addResults depend on that.
     */
    private List<SearchResultThreads> results;

    public SearchResultAdapter(Context context, Listener listener, Picasso avatarLoader) {
        this.context = context;
        this.listener = listener;
        this.avatarLoader = avatarLoader;
    }

    /** The first page of a new search. */
    public void setResults(List<SearchResultThreads> results) {
        // Copies the list, so later changes to the caller's list do not reach the rows.
        this.results = new ArrayList<>(results);
        notifyDataSetChanged();
    }

    /** A further page, appended. */
    public void addResults(List<SearchResultThreads> results) {
        if (this.results == null) {
            setResults(results);
            return;
        }
        // The old row count is the position of the first new hit: with 10 hits there are 11 rows,
        // so 5 more are inserted at positions 11 to 15.
        int start = getItemCount();
        this.results.addAll(results);
        notifyItemRangeInserted(start, results.size());
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, present even when a search found nothing.
        return results == null ? 0 : results.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_RESULT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.search_result_header, parent, false)) {
            };
        }
        return new SearchResultViewHolder(inflater.inflate(R.layout.search_result_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // A total of 0 shows the no-results text; otherwise the plural string uses the total
            // both to choose its form and as its argument. The header layout's root must be a
            // TextView for the cast below.
            int total = listener.getTotalNumberOfResults();
            ((TextView) holder.itemView).setText(total == 0 ? context.getString(R.string.search_result_none)
                    : context.getResources().getQuantityString(R.plurals.search_result_count, total, total));
            return;
        }
        // Hits are offset by the header: position 1 shows results.get(0).
        SearchResultThreads hit = results.get(position - 1);
        SearchResultViewHolder row = (SearchResultViewHolder) holder;
        row.threadTitle.setText(hit.getTitle());
        row.breadCrumb.setText(hit.getBoard().getName());
        row.authorName.setText(hit.getAuthor().getDisplayName());
        row.replyCount.setText(String.valueOf(hit.getNumberOfReplies()));
        // The last post time is shown relative to now.
        row.time.setText(DateUtils.getRelativeTimeSpanString(hit.getLastPostDate().getTime()));
        avatarLoader.load(hit.getAuthor().getAvatarUrl())
                .placeholder(R.drawable.avatar_placeholder_round_edges)
                .error(R.drawable.avatar_placeholder_round_edges)
                .into(row.avatar);
    }

    /** A tap on a hit ("thread") opens the thread, on its breadcrumb ("board") the board. */
    @Override
    public void onPositionClick(int position, String tag) {
        // The context is the application's, which starts screens in a task of their own.
        SearchResultThreads hit = results.get(position - 1);
        // The board id travels as a String under "boardId"; any tag other than "board" opens the
        // thread.
        context.startActivity(("board".equals(tag)
                ? new Intent(context, BoardContentActivity.class).putExtra("boardId", String.valueOf(hit.getBoard().getId()))
                : new Intent(context, ViewThreadActivity.class).putExtra("threadId", hit.getId()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
