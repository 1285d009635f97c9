/*
 * Shows thanked posts as recycler rows with the thread title, post excerpt, relative creation time
 * and a pluralised thumbs-up count. setItems replaces the rows and addItems appends a further
 * page. Both take a raw List, so elements are cast to ThanksReceived only when a row is bound or
 * tapped, and any other element fails at that point with ClassCastException. Each view holder gets
 * this adapter and reports taps through onPositionClick, which passes the post's thread type,
 * thread id and post id to the parent fragment.
 */
package z7;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.ThreadActionListener;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.profile.thanks.ThanksReceivedViewHolder;
import net.ralrevo.android.board.rest.model.thanks.PostRelation;
import net.ralrevo.android.board.rest.model.thanks.ThanksReceived;

import ui.OnPositionClickListener;

/**
 * The user's posts that were thanked: per row the thread title, excerpt, time and the post's
 * thanks count; a tap opens the post.
 */
public final class ThanksReceivedAdapter extends RecyclerView.Adapter<ThanksReceivedViewHolder> implements OnPositionClickListener {
    private final Context context;
    private final List<ThanksReceived> thanks = new ArrayList<>();
    /**
     * Null until set, and while it is null, taps do nothing.
     */
    private ThreadActionListener parentFragment;

    public ThanksReceivedAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The overview that opens the tapped posts. */
    public void setParentFragment(ThreadActionListener parentFragment) {
        this.parentFragment = parentFragment;
    }

    /** Replaces the rows with the thanks of a first page. */
    @SuppressWarnings("unchecked")
    public void setItems(List thanks) {
        this.thanks.clear();
        // A null list throws NullPointerException here, because unlike the bookmark adapters there
        // is no null check.
        this.thanks.addAll(thanks);
        notifyDataSetChanged();
    }

    /** Adds the thanks of a further page below the rows. */
    @SuppressWarnings("unchecked")
    public void addItems(List thanks) {
        int start = this.thanks.size();
        this.thanks.addAll(thanks);
        // For example, 30 rows plus a page of 30 notifies an insert of 30 starting at position 30.
        notifyItemRangeInserted(start, thanks.size());
    }

    @NonNull
    @Override
    public ThanksReceivedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thanks_received_list_item, parent, false);
        return new ThanksReceivedViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ThanksReceivedViewHolder holder, int position) {
        ThanksReceived received = thanks.get(position);
        PostRelation post = received.getPost();
        holder.title.setText(received.getThread().getTitle());
        holder.teaser.setText(post.getExcerpt());
        holder.time.setText(DateUtils.getRelativeTimeSpanString(post.getCreated().getTime()));
        // The thumbs-up count picks the plural form and is also formatted into it.
        holder.counter.setText(context.getResources().getQuantityString(R.plurals.thanks_received_counter,
                post.getNumberOfThumbsUp(), post.getNumberOfThumbsUp()));
    }

    @Override
    public int getItemCount() {
        return thanks.size();
    }

    @Override
    public void onPositionClick(int position, String tag) {
        // The tag is ignored, so a long press opens the post just like a plain tap.
        ThanksReceived received = thanks.get(position);
        if (parentFragment != null) {
            parentFragment.openThreadOrBrowse(received.getThread().getType(), received.getThread().getId(), received.getPost().getId());
        }
    }
}
