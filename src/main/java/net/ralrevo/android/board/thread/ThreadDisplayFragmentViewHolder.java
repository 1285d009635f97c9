/*
 * Runs the thread screen's list and its pull-to-refresh. After binding the list and the refresh
 * layout, it installs a linear layout, an item animator and a decoration, and registers itself as
 * scroll and refresh listener. Scroll callbacks feed two routines: notifyVisibleRange reports the
 * first and last visible adapter positions and skips repeats, and updateListEndMarker sets an
 * arrow direction on the row of view type 3 from where that row sits and whether the list end was
 * reached. The last reported range and the stored end position carry state between calls. release
 * detaches everything and unbinds, after which the static refresh helpers do nothing.
 */
package net.ralrevo.android.board.thread;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import callbacks.ViewHolderRecycledListener;

import posts.ThreadItemDecoration;

import net.ralrevo.android.board.R;

public class ThreadDisplayFragmentViewHolder extends RecyclerView.OnScrollListener implements
		SwipeRefreshLayout.OnRefreshListener {

	private final VisibleRangeListener listener;
	private final SwipeRefreshLayout.OnRefreshListener onRefreshListener;
	/**
	 * Pixel slack, read from a dimension resource, added to the marker midpoint stored once the
	 * list bottom is reached.
	 */
	private final int listEndToleranceInPx;
	private Unbinder unBinder;

	@BindView(R.id.thread_fragment_list)
	RecyclerView threadFragmentList;

	@BindView(R.id.thread_fragment_swipe_refresh_layout)
	SwipeRefreshLayout threadSwipeRefreshLayout;

	// The next two are only used to prevent sending the same range update
	private int firstDisplayedPosition = RecyclerView.NO_POSITION;
	private int lastDisplayedPosition = RecyclerView.NO_POSITION;
	/**
	 * Null while no list end is stored, and otherwise the y value beyond which the end state is
	 * dropped.
	 */
	private Integer listEndMarker;

	public ThreadDisplayFragmentViewHolder(View itemView,
                                           VisibleRangeListener listener, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {

		// Binding comes first because each following line uses the bound list or refresh layout.
		this.unBinder = ButterKnife.bind(this, itemView);
		this.listener = listener;
		this.onRefreshListener = onRefreshListener;

		listEndToleranceInPx = itemView.getContext().getResources()
				.getDimensionPixelSize(R.dimen.view_thread_list_end_tolerance);
		threadSwipeRefreshLayout.setColorSchemeResources(R.color.accent_medium,
				R.color.accent_dark, R.color.accent_dark, R.color.accent_medium);
		threadSwipeRefreshLayout.setOnRefreshListener(this);

		final Context context = threadFragmentList.getContext();
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		threadFragmentList.setLayoutManager(layoutManager);
		DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
		threadFragmentList.setItemAnimator(defaultItemAnimator);

		ThreadItemDecoration itemDecoration = new ThreadItemDecoration(
				context);
		threadFragmentList.addItemDecoration(itemDecoration);

		threadFragmentList.addOnScrollListener(this);
		threadFragmentList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		threadFragmentList
				.setRecyclerListener(new ViewHolderRecycledListener(this, 12));
	}

	public static void stopRefreshing(ThreadDisplayFragmentViewHolder holder) {
		SwipeRefreshLayout threadSwipeRefreshLayout = holder.threadSwipeRefreshLayout;
		// This is null after release, because unbinding clears the bound fields.
		if (threadSwipeRefreshLayout != null) {
			threadSwipeRefreshLayout.setRefreshing(false);
		}
	}

	public static void startRefreshing(ThreadDisplayFragmentViewHolder holder) {
		SwipeRefreshLayout threadSwipeRefreshLayout = holder.threadSwipeRefreshLayout;
		if (threadSwipeRefreshLayout != null) {
			threadSwipeRefreshLayout.setRefreshing(true);
		}
	}

	public static void updateVisibleItems(ThreadDisplayFragmentViewHolder holder) {
		// The call is not forced, so a range is sent only if it changed or the list sits at an
		// edge.
		holder.notifyVisibleRange(holder.threadFragmentList, false);
		holder.updateListEndMarker(holder.threadFragmentList);
	}

	public void resetDisplayedPositions() {
		// NO_POSITION is -1 and the positions checked below are at least 0, so the next
		// notifyVisibleRange call always sees a new range.
		firstDisplayedPosition = RecyclerView.NO_POSITION;
		lastDisplayedPosition = RecyclerView.NO_POSITION;
	}

	public void release() {
		threadFragmentList.removeOnScrollListener(this);
		threadFragmentList.setAdapter(null);
		threadFragmentList.setRecyclerListener(null);
		threadSwipeRefreshLayout.setOnRefreshListener(null);
		if (unBinder != null) {
			unBinder.unbind();
		}
	}

	@Override
	public void onRefresh() {
		onRefreshListener.onRefresh();
	}

	@Override
	public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
		if (RecyclerView.SCROLL_STATE_IDLE == newState
				|| RecyclerView.SCROLL_STATE_SETTLING == newState) {
			// The range is reported when scrolling stops or starts settling, not on each dragged
			// frame.
			notifyVisibleRange(recyclerView, false);
		}

		updateListEndMarker(recyclerView);
	}

	@Override
	public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
		// RecyclerView sends a zero delta after a layout pass that changes the visible items, so
		// the range is checked then as well.
		if (dx == 0 && dy == 0) {
			notifyVisibleRange(recyclerView, false);
		}

		updateListEndMarker(recyclerView);
	}

	public void notifyVisibleRange(RecyclerView recyclerView, boolean force) {
		View firstView = recyclerView.getChildAt(0);
		View lastView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
		int firstPosition = recyclerView.getChildAdapterPosition(firstView);
		int lastPosition = recyclerView.getChildAdapterPosition(lastView);
		// A child that has no adapter position yet gives -1, and then nothing is reported.
		if (firstPosition >= 0 && lastPosition >= 0) {
			boolean haveNewRange = false;
			if (firstDisplayedPosition != firstPosition) {
				firstDisplayedPosition = firstPosition;
				haveNewRange = true;
			}
			if (lastDisplayedPosition != lastPosition) {
				lastDisplayedPosition = lastPosition;
				haveNewRange = true;
			}
			// At the top or bottom edge the range is sent even when unchanged: 0..5 at the top is
			// sent again on each idle call, while 4..9 in the middle of the list is sent once.
			if (!recyclerView.canScrollVertically(-1)
					|| !recyclerView.canScrollVertically(1)) {
				haveNewRange = true;
			}
			if (haveNewRange || force) {
				((ThreadDisplayFragment) listener).onVisibleRangeChanged(firstPosition, lastPosition);
			}
		}
	}

	public void updateListEndMarker(RecyclerView recyclerView) {
		ThreadAdapter adapter = (ThreadAdapter) recyclerView.getAdapter();
		if (adapter == null) {
			return;
		}

		int childCount = recyclerView.getChildCount();
		View marker = null;

		// Only laid-out children are scanned, so the marker is updated only while it is on screen.
		for (int i = 0; i < childCount; ++i) {
			View childAt = recyclerView.getChildAt(i);
			if (adapter.getItemViewType(recyclerView.getChildAdapterPosition(childAt)) == 3) {
				marker = childAt;
				break;
			}
		}

		if (marker == null) {
			return;
		}

		if (!(recyclerView.getChildViewHolder(marker) instanceof ViewThreadMissingViewHolder)) {
			return;
		}

		ViewThreadMissingViewHolder markerHolder = (ViewThreadMissingViewHolder) recyclerView
				.getChildViewHolder(marker);

		boolean oldTargetDirectionIsUp = markerHolder
				.getTargetDirectionIsUp();

		// True when the marker's midpoint lies above the list's middle. With a list height of
		// 1000, y 300 and a marker height of 100, 350 < 500 gives true and the direction becomes
		// up.
		boolean belowCenter = marker.getY() + marker.getHeight() / 2 < recyclerView
				.getHeight() / 2;
		boolean intentionPassedEndOfList = false;
		// Once the list end was reached, keep that state until the marker moves past the stored position
		if (!belowCenter) {
			// With the marker in the lower half and no room to scroll down, its midpoint plus
			// tolerance is stored, clamped at 0. For example, a midpoint of 700 with a tolerance
			// of 48 stores 748.
			if (!recyclerView.canScrollVertically(1)) {
				listEndMarker = Math.max((int) (marker.getY() + marker.getHeight() / 2)
						+ listEndToleranceInPx, 0);
				intentionPassedEndOfList = true;
			} else if (listEndMarker != null) {
				// With 748 stored, a midpoint of 740 keeps the end state, while 760 clears it and
				// the direction turns down again.
				if (marker.getY() + marker.getHeight() / 2 > listEndMarker) {
					listEndMarker = null;
				} else {
					intentionPassedEndOfList = true;
				}
			}
		}
		final boolean newTargetDirectionIsUp = belowCenter || intentionPassedEndOfList;
		if (oldTargetDirectionIsUp != newTargetDirectionIsUp) {
			// Only a change is applied, and it is posted so the holder updates after this scroll
			// callback returns.
			recyclerView.post(() -> markerHolder.setTargetDirectionIsUp(newTargetDirectionIsUp));
		}
	}

	/**
	 * It declares no methods, and notifyVisibleRange casts the listener to ThreadDisplayFragment
	 * to deliver ranges.
	 */
	public interface VisibleRangeListener {
	}
}
