/*
 * Lists the thread's pages as numbered rows and marks the current one. Rows report taps back
 * through `onPositionClick`, which reloads the thread at the tapped page. The count starts at
 * zero, so no rows show until `setPageRange` is called.
 */
package w8;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import i8.ThreadEntryPoint;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.thread.ViewThreadActivity;
import net.ralrevo.android.board.util.paging.PageViewHolder;

import ui.OnPositionClickListener;

/** The thread's page picker: one row a page; a tap opens the thread at that page. */
public final class ThreadPagerAdapter extends RecyclerView.Adapter<PageViewHolder> implements OnPositionClickListener {
    private final ViewThreadActivity activity;
    private int currentPage;
    private int pageCount;

    public ThreadPagerAdapter(ViewThreadActivity activity) {
        this.activity = activity;
    }

    /** The page (from 0) the reader is on, of pageCount. */
    public void setPageRange(int currentPage, int pageCount) {
        // Only a change rebuilds the rows. The comparison uses the raw count, so a negative count
        // is stored as zero.
        if (this.currentPage != currentPage || this.pageCount != pageCount) {
            this.currentPage = currentPage;
            this.pageCount = Math.max(pageCount, 0);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onPositionClick(int position, String tag) {
        // A negative position is ignored. Positions are 0-based pages, so position 2 reloads at
        // the third page, with the view suspended first while the fragment reloads.
        if (position >= 0) {
            activity.getViewHolder().suspendView();
            activity.getThreadFragment().setEntryPointAndReload(new ThreadEntryPoint(position, -1, false, false));
        }
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.thread_view_pager_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        // Rows count from 1 for the reader, so position 0 shows "1".
        holder.pageText.setText(String.valueOf(position + 1));
        // Both the selected and the activated state mark the current page.
        holder.pageText.setSelected(position == currentPage);
        holder.itemView.setActivated(position == currentPage);
    }
}
