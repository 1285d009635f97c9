/*
 * One row of the search result list: author, avatar, time, thread title, board breadcrumb and
 * reply count. Clicks on the row or on the breadcrumb go to an OnPositionClickListener with the
 * adapter position and a tag: "board" for the breadcrumb, "thread" for the rest of the row.
 */
package net.ralrevo.android.board.search;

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

public class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG_THREAD = "thread";
    @BindView(R.id.search_result_author_name)
    TextView authorName;
    @BindView(R.id.search_result_avatar)
    ImageView avatar;
    @BindView(R.id.search_result_time)
    TextView time;
    @BindView(R.id.search_result_thread_title)
    TextView threadTitle;
    @BindView(R.id.search_result_board_breadcrumb)
    TextView breadCrumb;
    @BindView(R.id.search_result_reply_count)
    TextView replyCount;
    /**
     * Once the listener has been collected, clicks are ignored.
     */
    private final WeakReference<OnPositionClickListener> onPositionClickListenerWeakReference;

    public SearchResultViewHolder(View itemView, OnPositionClickListener onPositionClickListener) {
        super(itemView);
        onPositionClickListenerWeakReference = new WeakReference<>(onPositionClickListener);
        // Must bind before the listener calls below, which use breadCrumb.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        breadCrumb.setOnClickListener(this);

        // Medium weight for the breadcrumb and time; bold for the title, reply count and author.
        FontHelper.applyFont(FontHelper.FontWeight.medium, breadCrumb, time);
        FontHelper.applyFont(FontHelper.FontWeight.bold, threadTitle, replyCount, authorName);
    }

    @Override
    public void onClick(View view) {
        // Search result click
        // Board/Thread breadcrumb click

        int position = getAdapterPosition();
        OnPositionClickListener callback = onPositionClickListenerWeakReference.get();
        // getAdapterPosition gives a negative value when the row has no adapter position, for
        // example during removal; such clicks are dropped.
        if (callback != null && position >= 0) {
            // A tap on the breadcrumb is handled by its own listener, not the row's, so each tap
            // reports exactly one tag.
            String tag = view == breadCrumb ? "board" : TAG_THREAD;
            callback.onPositionClick(position, tag);
        }
    }
}
