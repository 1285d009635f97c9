package net.ralrevo.android.board.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import ui.OnPositionClickListener;

/**
 * One result row. Clicks on the row and on the breadcrumb reach the listener with different tags.
 */
public class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG_THREAD = "thread";
    @BindView
    TextView authorName;
    @BindView
    ImageView avatar;
    @BindView
    TextView time;
    @BindView
    TextView threadTitle;
    @BindView
    TextView breadCrumb;
    @BindView
    TextView replyCount;
    private final WeakReference<OnPositionClickListener> onPositionClickListenerWeakReference;

    public SearchResultViewHolder(View itemView, OnPositionClickListener onPositionClickListener) {
        super(itemView);
        // The reference is weak so a recycled row does not keep the listener alive; onClick checks
        // for null.
        onPositionClickListenerWeakReference = new WeakReference<>(onPositionClickListener);
        ButterKnife.a(itemView, this);
        itemView.setOnClickListener(this);
        breadCrumb.setOnClickListener(this);

        FontHelper.applyFont(FontHelper.FontWeight.medium, breadCrumb, time);
        FontHelper.applyFont(FontHelper.FontWeight.bold, threadTitle, replyCount, authorName);
    }

    @Override
    public void onClick(View view) {
        // Search result click
        // Board/Thread breadcrumb click

        int position = c();
        OnPositionClickListener callback = onPositionClickListenerWeakReference.get();
        // A click is dropped when the position is negative or the listener is gone.
        if (callback != null && position >= 0) {
            // Breadcrumb clicks are tagged "board"; every other click, including the row itself,
            // gets TAG_THREAD.
            String tag = view == breadCrumb ? "board" : TAG_THREAD;
            callback.onPositionClick(position, tag);
        }
    }
}
