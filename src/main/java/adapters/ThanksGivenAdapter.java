/*
 * Binds a list of ThanksGiven records to RecyclerView rows and turns row taps into requests to
 * open the thanked post. Pages arrive through setItems, which replaces the rows, and addItems,
 * which appends them; both keep the internal list and the adapter notifications in step. Each new
 * view holder receives this adapter as its OnPositionClickListener. onPositionClick maps the
 * position back to a record and forwards the thread type, thread id and post id to the
 * ThreadActionListener, if one is set.
 */
package adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.profile.thanks.ThanksGivenViewHolder;
import net.ralrevo.android.board.rest.model.thanks.PostRelation;
import net.ralrevo.android.board.rest.model.thanks.ThanksGiven;

import ui.OnPositionClickListener;

/**
 * The thanks the user gave: per row the thanked post's author, time, thread title and excerpt; a
 * tap opens the post.
 */
public final class ThanksGivenAdapter extends RecyclerView.Adapter<ThanksGivenViewHolder> implements OnPositionClickListener {
    private final Picasso picasso;
    private final List<ThanksGiven> thanks = new ArrayList<>();
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private ThreadActionListener threadActionListener;

    public ThanksGivenAdapter(Context context, Picasso picasso) {
        this.picasso = picasso;
    }

    public void setThreadActionListener(ThreadActionListener listener) {
        threadActionListener = listener;
    }

    /** Replaces the rows with the thanks of a first page. */
    @SuppressWarnings("unchecked")
    public void setItems(List thanks) {
        this.thanks.clear();
        this.thanks.addAll(thanks);
        notifyDataSetChanged();
    }

    /** Adds the thanks of a further page below the rows. */
    @SuppressWarnings("unchecked")
    public void addItems(List thanks) {
        // The old size is read before adding, so it is the index of the first new row: with 20
        // rows and a page of 10, positions 20 to 29 are reported as inserted.
        int start = this.thanks.size();
        this.thanks.addAll(thanks);
        notifyItemRangeInserted(start, thanks.size());
    }

    @NonNull
    @Override
    public ThanksGivenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thanks_given_list_item, parent, false);
        return new ThanksGivenViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ThanksGivenViewHolder holder, int position) {
        ThanksGiven given = thanks.get(position);
        PostRelation post = given.getPost();
        holder.title.setText(given.getThread().getTitle());
        holder.teaser.setText(post.getExcerpt());
        holder.time.setText(DateUtils.getRelativeTimeSpanString(post.getCreated().getTime()));
        // Stays null for a post without an author, so Picasso shows the placeholder drawable
        // instead of an avatar.
        String avatarUrl = null;
        if (post.getAuthor() != null) {
            holder.author.setText(post.getAuthor().getDisplayName());
            avatarUrl = post.getAuthor().getAvatarUrl();
        } else {
            // Cleared explicitly because recycled holders still show the previous row's author.
            holder.author.setText(null);
        }
        picasso.load(avatarUrl)
                .placeholder(R.drawable.avatar_placeholder_round_edges)
                .error(R.drawable.avatar_placeholder_round_edges)
                .into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return thanks.size();
    }

    @Override
    public void onPositionClick(int position, String tag) {
        ThanksGiven given = thanks.get(position);
        if (threadActionListener != null) {
            threadActionListener.openThreadOrBrowse(given.getThread().getType(), given.getThread().getId(), given.getPost().getId());
        }
    }
}
