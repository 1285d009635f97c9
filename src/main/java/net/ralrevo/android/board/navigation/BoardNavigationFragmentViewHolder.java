/*
 * Wires the board navigation list, its pull-to-refresh layout and an optional banner to a refresh
 * listener and a displayed-range listener supplied by the fragment. The constructor binds the
 * views, sets up the RecyclerView and registers this object as the list's scroll listener and the
 * layout's refresh listener. On scroll events it recomputes the first and last visible adapter
 * positions, reporting them only when they change, and re-aims the arrow of a visible
 * missing-thread item. release unbinds the views, and the null-checking helpers then do nothing.
 */
package net.ralrevo.android.board.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import callbacks.ViewHolderRecycledListener;

import common.DisplayedRangeListener;

import net.ralrevo.android.board.R;

import boards.ListDividerDecoration;

import banner.BoardNavigationListener;

public class BoardNavigationFragmentViewHolder extends RecyclerView.OnScrollListener implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.board_overview_banner_view_stub)
    ViewStub bannerViewStub;
    @BindView(R.id.board_overview_list)
    RecyclerView boardRecyclerView;
    private Unbinder unBinder;
    /**
     * Banner bound by showBanner; it is released before a new one replaces it, and again in
     * release.
     */
    private BoardNavigationBanner boardNavigationBanner;
    private View boardRootView;
    @BindView(R.id.board_overview_swipe_refresh_layout)
    SwipeRefreshLayout delegatingSwipeRefreshLayout;
    private final DisplayedRangeListener rangeListener;
    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    /**
     * Starting at -1, which no reported position equals, makes the first valid range always count
     * as a change.
     */
    private int firstDisplayedPosition = -1;
    private int lastDisplayedPosition = -1;
    private final int listEndToleranceInPx;
    /**
     * Null until the list has been seen at its bottom with the missing-thread item in its lower
     * half; then the center Y up to which the arrow keeps pointing up.
     */
    private Integer listEndMarker;

    public BoardNavigationFragmentViewHolder(View boardRootView, SwipeRefreshLayout.OnRefreshListener onRefreshListener, DisplayedRangeListener rangeListener) {
        this.boardRootView = boardRootView;
        this.onRefreshListener = onRefreshListener;
        this.rangeListener = rangeListener;
        // Binding must come first, because the refresh layout and the RecyclerView used below are
        // only set by it.
        this.unBinder = ButterKnife.bind(this, boardRootView);
        this.listEndToleranceInPx = boardRootView.getContext().getResources().getDimensionPixelSize(R.dimen.view_thread_list_end_tolerance);
        this.delegatingSwipeRefreshLayout.setColorSchemeResources(R.color.accent_medium, R.color.accent_dark, R.color.accent_dark, R.color.accent_medium);
        this.delegatingSwipeRefreshLayout.setOnRefreshListener(this);
        Context context = this.boardRecyclerView.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        this.boardRecyclerView.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        this.boardRecyclerView.setItemAnimator(animator);
        ListDividerDecoration dividerDecoration = new ListDividerDecoration(context);
        this.boardRecyclerView.addItemDecoration(dividerDecoration);
        this.boardRecyclerView.addOnScrollListener(this);
        this.boardRecyclerView.setRecyclerListener(new ViewHolderRecycledListener(this, 11));
    }

    /**
     * Null-checked because unbinding in release clears the layout field.
     */
    public static void stopRefreshing(BoardNavigationFragmentViewHolder boardNavigationFragmentViewHolder) {
        if (boardNavigationFragmentViewHolder.delegatingSwipeRefreshLayout != null) {
            boardNavigationFragmentViewHolder.delegatingSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public static void updateScrollState(BoardNavigationFragmentViewHolder boardNavigationFragmentViewHolder) {
        if (boardNavigationFragmentViewHolder.boardRecyclerView != null) {
            boardNavigationFragmentViewHolder.updateDisplayedRange(boardNavigationFragmentViewHolder.boardRecyclerView);
            boardNavigationFragmentViewHolder.updateThreadMissingDirection(boardNavigationFragmentViewHolder.boardRecyclerView);
        }
    }

    public static void startRefreshing(BoardNavigationFragmentViewHolder boardNavigationFragmentViewHolder) {
        if (boardNavigationFragmentViewHolder.delegatingSwipeRefreshLayout != null) {
            boardNavigationFragmentViewHolder.delegatingSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * An offset of 0 puts the item's top at the list's top edge instead of only scrolling it into
     * view.
     */
    public final void scrollToPosition(int position) {
        RecyclerView recyclerView = this.boardRecyclerView;
        if (recyclerView == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    public final void showNoFilterResultsHint(View.OnClickListener addAttachmentClickListener) {
        if (this.boardRootView == null) {
            return;
        }
        // -2 is Snackbar's indefinite length, so the hint stays until its action is tapped or it
        // is dismissed.
        Snackbar snackbar = Snackbar.make(this.boardRootView, R.string.board_navigation_filter_no_results_hint, -2);
        snackbar.setAction(R.string.board_navigation_filter_no_results_action, addAttachmentClickListener);
        snackbar.show();
    }

    /**
     * Points the arrow up when the item's center is in the upper half of the list, or while the
     * list is at or just above its bottom, and otherwise down.
     */
    public final void updateThreadMissingDirection(RecyclerView recyclerView) {
        // The list's adapter must be a ThreadAdapter, or this cast throws ClassCastException.
        ThreadAdapter threadAdapter = (ThreadAdapter) recyclerView.getAdapter();
        if (threadAdapter == null) {
            return;
        }
        int childCount = recyclerView.getChildCount();
        // Look for the first visible item of view type 5 (the missing-thread item)
        View missingThreadView = null;
        for (int index = 0; index < childCount; index++) {
            View child = recyclerView.getChildAt(index);
            if (threadAdapter.getItemViewType(recyclerView.getChildAdapterPosition(child)) == 5) {
                missingThreadView = child;
                break;
            }
        }
        if (missingThreadView == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(missingThreadView);
        if (!(viewHolder instanceof ThreadMissingViewHolder)) {
            return;
        }
        ThreadMissingViewHolder threadMissingViewHolder = (ThreadMissingViewHolder) viewHolder;
        boolean targetDirectionIsUp = threadMissingViewHolder.getTargetDirectionIsUp();
        int halfHeight = recyclerView.getHeight() / 2;
        float centerY = missingThreadView.getY() + (missingThreadView.getHeight() / 2);
        boolean inUpperHalf = centerY < ((float) halfHeight);
        boolean atListEnd = false;
        if (!inUpperHalf) {
            // A false result means the list cannot move further down. The marker becomes the
            // center plus the tolerance, clamped at 0. Example: a list 1000 px high and an item at
            // y 700, 100 px high, give center 750. With a tolerance of 48 px the marker is 798.
            if (!recyclerView.canScrollVertically(1)) {
                this.listEndMarker = Integer.valueOf(Math.max(((int) centerY) + this.listEndToleranceInPx, 0));
                atListEnd = true;
            } else {
                // After scrolling away from the bottom, the arrow stays up until the center moves
                // past the marker. With a marker of 798, a center of 780 keeps it up, while 820
                // clears the marker and lets the arrow turn down.
                Integer marker = this.listEndMarker;
                if (marker == null) {
                    atListEnd = false;
                } else if (centerY > marker.intValue()) {
                    this.listEndMarker = null;
                } else {
                    atListEnd = true;
                }
            }
        }
        boolean directionIsUp = inUpperHalf || atListEnd;
        if (targetDirectionIsUp != directionIsUp) {
            // Animates only on a change, and posts the animation so it runs after the current
            // callback returns.
            recyclerView.post(() -> threadMissingViewHolder.animateDirection(directionIsUp));
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.onRefreshListener.onRefresh();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 and 2 are RecyclerView's idle and settling states. The range is not recomputed while
        // the user is still dragging, but the arrow is.
        if (newState == 0 || newState == 2) {
            updateDisplayedRange(recyclerView);
        }
        updateThreadMissingDirection(recyclerView);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // RecyclerView reports dx and dy of 0 when the visible range changes through a layout pass
        // rather than a scroll.
        if (dx == 0 && dy == 0) {
            updateDisplayedRange(recyclerView);
        }
        updateThreadMissingDirection(recyclerView);
    }

    /**
     * Inflates the banner layout through the stub and finds its root by id. It then binds the
     * given listener, releasing any banner bound before. It returns early when the root view has
     * been released or the banner is not found.
     */
    public final void showBanner(BoardNavigationListener boardNavigationListener) {
        ViewStub viewStub = this.bannerViewStub;
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.board_navigation_banner);
            this.bannerViewStub.setVisibility(View.VISIBLE);
        }
        View view = this.boardRootView;
        if (view == null) {
            return;
        }
        View findViewById = view.findViewById(R.id.board_overview_banner);
        if (findViewById == null) {
            return;
        }
        BoardNavigationBanner boardNavigationBanner = this.boardNavigationBanner;
        if (boardNavigationBanner != null) {
            boardNavigationBanner.release();
        }
        boardNavigationListener.bind(findViewById);
        this.boardNavigationBanner = boardNavigationListener;
    }

    public final void release() {
        this.boardRootView = null;
        Unbinder unBinder = this.unBinder;
        if (unBinder != null) {
            // The adapter must be detached before unbind, because unbind sets boardRecyclerView to
            // null.
            boardRecyclerView.setAdapter(null);
            unBinder.unbind();
        }
        BoardNavigationBanner boardNavigationBanner = this.boardNavigationBanner;
        if (boardNavigationBanner != null) {
            boardNavigationBanner.release();
        }
    }

    /**
     * Uses the adapter positions of the first and last attached children. A child without a
     * position gives -1, and that pass is skipped. Example: a previous range of 3..9 and children
     * now at 4..9 report (4, 9).
     */
    public final void updateDisplayedRange(RecyclerView recyclerView) {
        boolean changed = false;
        View firstChild = recyclerView.getChildAt(0);
        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        int firstPosition = recyclerView.getChildAdapterPosition(firstChild);
        int lastPosition = recyclerView.getChildAdapterPosition(lastChild);
        if (firstPosition >= 0 && lastPosition >= 0) {
            if (this.firstDisplayedPosition != firstPosition) {
                this.firstDisplayedPosition = firstPosition;
                changed = true;
            }
            if (this.lastDisplayedPosition != lastPosition) {
                this.lastDisplayedPosition = lastPosition;
                changed = true;
            }
            // rangeListener must be a BoardNavigationFragment, or the cast throws.
            if (changed) {
                ((BoardNavigationFragment) this.rangeListener).updateNavigationPosition(firstPosition, lastPosition);
            }
        }
    }
}
