/*
 * Shows bookmarked posts as recycler rows, each filled from a post and its stored thread title,
 * with the author's avatar loaded through Picasso. setPosts replaces the rows, addPosts appends a
 * further batch and removePostAt drops one. Each view holder gets this adapter and reports taps
 * through onPositionClick. A long press records the row's position and post id for the context
 * menu to read through the two getters, and any other tap asks the bookmark listener to open the
 * post. Replacing or removing rows clears that selection, since its position might then name a
 * different row.
 */
package y7;

import android.content.Context;
import android.text.format.DateUtils;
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
import net.ralrevo.android.board.profile.bookmarks.BookmarksPostViewHolder;
import net.ralrevo.android.board.rest.model.Post;
import net.ralrevo.android.board.rest.model.ThreadType;

import ui.OnPositionClickListener;

/**
 * The bookmarked posts. A tap opens the post in its thread; a long press ("contextMenuClick")
 * selects the row whose delete action the context menu offers.
 */
public final class BookmarksPostAdapter extends RecyclerView.Adapter<BookmarksPostViewHolder> implements OnPositionClickListener {
    private final Picasso picasso;
    private final List<BookmarksPostItem> posts = new ArrayList<>();
    /**
     * Null until set, and while it is null, taps other than the long press do nothing.
     */
    private BookmarkListener overviewFragment;
    /**
     * Null when no row is selected, and always set and cleared together with selectedPostId.
     */
    private Integer selectedPosition;
    private Integer selectedPostId;

    public BookmarksPostAdapter(Context context, Picasso picasso) {
        this.picasso = picasso;
    }

    public void setOverviewFragment(BookmarkListener overviewFragment) {
        this.overviewFragment = overviewFragment;
    }

    /** Replaces the rows; null empties the list. */
    public void setPosts(List<BookmarksPostItem> posts) {
        this.posts.clear();
        if (posts != null) {
            this.posts.addAll(posts);
        }
        selectedPosition = null;
        selectedPostId = null;
        notifyDataSetChanged();
    }

    public void addPosts(List<BookmarksPostItem> posts) {
        int start = this.posts.size();
        // The selection is kept here because existing rows keep their positions; for example, 20
        // rows plus 10 new ones notifies an insert of 10 starting at 20.
        this.posts.addAll(posts);
        notifyItemRangeInserted(start, posts.size());
    }

    public void removePostAt(int position) {
        // Throws IndexOutOfBoundsException unless 0 <= position < size.
        posts.remove(position);
        selectedPosition = null;
        selectedPostId = null;
        notifyItemRemoved(position);
    }

    /** The row the context menu was opened for, if any. */
    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    /** The post the context menu was opened for, if any. */
    public Integer getSelectedPostId() {
        return selectedPostId;
    }

    @NonNull
    @Override
    public BookmarksPostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmarks_post_list_item, parent, false);
        return new BookmarksPostViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarksPostViewHolder holder, int position) {
        BookmarksPostItem item = posts.get(position);
        Post post = item.getPost();
        holder.title.setText(item.getTitle());
        // The excerpt is preferred, and a post without one shows its full text.
        holder.teaser.setText(post.getExcerpt() != null ? post.getExcerpt() : post.getText());
        holder.author.setText(post.getAuthor().getDisplayName());
        holder.time.setText(DateUtils.getRelativeTimeSpanString(post.getCreated().getTime()));
        picasso.load(post.getAuthor().getAvatarUrl())
                .placeholder(R.drawable.avatar_placeholder_round_edges)
                .error(R.drawable.avatar_placeholder_round_edges)
                .into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void onPositionClick(int position, String tag) {
        Post post = posts.get(position).getPost();
        // Comparing from the literal lets a null tag count as a plain tap instead of throwing.
        if ("contextMenuClick".equals(tag)) {
            selectedPosition = position;
            selectedPostId = post.getId();
        } else if (overviewFragment != null) {
            overviewFragment.openBookmark(ThreadType.thread, post.getThreadId(), post.getId(), BookmarkListener.BookmarkKind.post);
        }
    }
}
