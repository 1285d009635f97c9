/*
 * Builds the thread screen's toolbar and post list from the activity and ties both to the screen's
 * lifecycle. Suspending stops the list animation helper and resuming starts it, and each then
 * updates the toolbar state. Refreshing refreshes the toolbar before the helper.
 */
package net.ralrevo.android.board.thread;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import viewthread.ViewThreadAnimationHelper;
import viewthread.ViewThreadCustomToolbar;

import net.ralrevo.android.board.R;

public class ViewThreadViewHolder {
    private final ViewThreadCustomToolbar viewThreadCustomToolbar;
    private final ViewThreadAnimationHelper viewThreadAnimationHelper;
    @BindView(R.id.thread_view_pager)
    RecyclerView threadRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public ViewThreadViewHolder(ViewThreadActivity activity) {
        // Fills toolbar and threadRecyclerView from the activity's views; the helpers below need
        // both, so this has to come first.
        ButterKnife.bind(this, activity);
        viewThreadCustomToolbar = new ViewThreadCustomToolbar(activity, toolbar);
        viewThreadCustomToolbar.setup();
        viewThreadAnimationHelper = new ViewThreadAnimationHelper(threadRecyclerView);
        // A six-span grid, so one row can hold items taking different numbers of spans.
        threadRecyclerView.setLayoutManager(new GridLayoutManager(threadRecyclerView.getContext(), 6));
        threadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself on item changes.
        threadRecyclerView.setHasFixedSize(true);
        // Keeps up to 12 off-screen item views ready for reuse without rebinding.
        threadRecyclerView.setItemViewCacheSize(12);
    }

    public final void suspendView() {
        viewThreadAnimationHelper.stop();
        viewThreadCustomToolbar.updateState();
    }

    public final void resumeView() {
        viewThreadAnimationHelper.start();
        viewThreadCustomToolbar.updateState();
    }

    public final void setToolbarVisible(boolean visible) {
        viewThreadCustomToolbar.setVisible(visible);
    }

    public final void setToolbarTitle(String title) {
        viewThreadCustomToolbar.setTitle(title);
    }

    public final void refreshView() {
        viewThreadCustomToolbar.refresh();
        viewThreadAnimationHelper.refresh();
    }
}
