/*
 * Shows the received-thanks list in a paged RecyclerView, with a hint layout shown while the
 * adapter holds no items. When the view is created with an empty adapter, page 0 is requested from
 * the backend and handed to the adapter. As child rows attach and detach, the last row's adapter
 * position goes to the endless-scroll helper, which has this fragment as its listener and can ask
 * for page+1 through loadNextPage. The adapter, the page counter and the helper live on the
 * fragment, and the instance is retained, so they outlive a rebuilt view.
 */
package net.ralrevo.android.board.profile.thanks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b6.BaseActivity2;
import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.LinkedHashMap;
import java.util.List;

import n8.SpacingItemDecoration;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import p5.CharUtils;

import scroll.EndlessScrollHelper;

import x8.RxBackend;

import z7.ThanksReceivedAdapter;

public final class ThanksReceivedFragment extends Fragment implements RecyclerView.OnChildAttachStateChangeListener, EndlessScrollHelper.EndlessScrollListener {
	/**
	 * Cleared in onDestroyView, after the view bindings are released.
	 */
	public final LinkedHashMap itemCache;

	public RxBackend rxBackend;
	private ThanksReceivedAdapter thanksReceivedAdapter;
	private final EndlessScrollHelper endlessScrollHelper = new EndlessScrollHelper(this);
	/**
	 * Number of the last page handed to the adapter; set to 0 when the first page arrives.
	 */
	private int page;

	@BindView(R.id.thanks_fragment_empty_list_hint)
	public LinearLayout emptyListHint;
	@BindView(R.id.thanks_fragment_empty_list_hint_headline)
	public TextView emptyListHeadline;
	@BindView(R.id.thanks_fragment_empty_list_hint_text)
	public TextView emptyListText;
	@BindView(R.id.thanks_fragment_list)
	public RecyclerView list;

	private Unbinder unBinder;

	@Override
	public final void loadNextPage() {
		// The next number is computed up front but stored only in onSuccess, so page stays the
		// same while a request is pending; e.g. with page 2, page 3 is requested and page becomes
		// 3 only when it arrives.
		int nextPage = page + 1;
		RxBackend backend = rxBackend;
		if (backend == null)
			CharUtils.throwUninitializedPropertyAccessException("rxBackend");
		backend.loadPage(nextPage, new RxBackend.ListCallback() {
			@Override
			public final void onSuccess(Object o)
			{
				List displayObjects = (List)o;
				CharUtils.checkNotNullParameter(displayObjects, "displayObjects");
				ThanksReceivedFragment fragment = ThanksReceivedFragment.this;
				ThanksReceivedFragment.setPage(fragment, nextPage);
				// Later pages go to addItems here, whereas the first page goes to setItems in
				// onViewCreated.
				fragment.getThanksReceivedAdapter().addItems(displayObjects);
			}
		});
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		CharUtils.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.thanks_fragment, container, false);
		this.unBinder = ButterKnife.bind(this, view);
		TextView emptyHeadline = emptyListHeadline;
		if (emptyHeadline == null)
			CharUtils.throwUninitializedPropertyAccessException("emptyListHeadline");
		// The headline gets bold and the body text regular; each field is checked first because
		// ButterKnife.bind has only just filled it.
		FontHelper.applyFont(FontHelper.FontWeight.bold, new TextView[] { emptyHeadline });
		TextView emptyText = emptyListText;
		if (emptyText == null)
			CharUtils.throwUninitializedPropertyAccessException("emptyListText");
		FontHelper.applyFont(FontHelper.FontWeight.regular, new TextView[] { emptyText });
		getList().setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
		getList().setItemAnimator(new DefaultItemAnimator());
		Context context = view.getContext();
		CharUtils.checkNotNullExpressionValue(context, "rootView.context");
		SpacingItemDecoration itemDecoration = new SpacingItemDecoration(context, R.dimen.board_app_default_outer_spacing);
		getList().addItemDecoration( itemDecoration);
		// This registration drives paging: every row attach or detach ends in checkEndlessScroll.
		getList().addOnChildAttachStateChangeListener(this);
		// The adapter is the fragment's lazily built one, so a recreated view shows items loaded
		// earlier.
		getList().setAdapter(getThanksReceivedAdapter());
		return view;
	}

	@Override
	public final void onDestroyView() {
		Unbinder unBinder = this.unBinder;
		if (unBinder != null) {
			// getList reads the bound field, so the adapter has to be detached before unbind nulls
			// list.
			getList().setAdapter(null);
			unBinder.unbind();
		}

		super.onDestroyView();
		this.itemCache.clear();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		CharUtils.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		ThanksReceivedAdapter adapter = getThanksReceivedAdapter();
		// Only an empty adapter starts a fresh load; a recreated view that already has items shows
		// them with no request.
		if (adapter.getItemCount() <= 0)  {
			View emptyListHint = this.emptyListHint;
			if (emptyListHint == null) {
				CharUtils.throwUninitializedPropertyAccessException("emptyListHint");
			}

			// The hint is shown before the request and stays up if the first page comes back
			// empty.
			emptyListHint.setVisibility(View.VISIBLE);
			RxBackend rxBackend = this.rxBackend;
			if (rxBackend == null) {
				CharUtils.throwUninitializedPropertyAccessException("rxBackend");
			}

			rxBackend.loadPage(0, new RxBackend.ListCallback() {
				@Override
				public final void onSuccess(Object o) {
					List displayObjects = (List)o;
					CharUtils.checkNotNullParameter(displayObjects, "displayObjects");
					boolean isNotEmpty = !displayObjects.isEmpty();
					ThanksReceivedFragment fragment = ThanksReceivedFragment.this;
					if (isNotEmpty) {
						View emptyListHint = fragment.emptyListHint;
						// The view is gone when the answer comes after the screen was left.
						if (emptyListHint != null)
							emptyListHint.setVisibility(View.GONE);
					}
					// Loading the first page restarts both the page count and the scroll helper,
					// so later end-of-list checks begin from page 0.
					ThanksReceivedFragment.setPage(fragment, 0);
					ThanksReceivedFragment.getEndlessScrollHelper(fragment).reset();
					// adapter is the local captured before the request, so the items go to the
					// instance that was current when it was made.
					adapter.setItems(displayObjects);
				}
			});
		}

	}
	public ThanksReceivedFragment() {
		super();
		this.itemCache = new LinkedHashMap();
		// The retained instance keeps the adapter, page and helper across configuration changes;
		// onCreateView runs again, but onViewCreated skips the load when items exist.
		this.setRetainInstance(true);
	}

	/**
	 * Static accessors that the anonymous callbacks use to reach private state.
	 */
	public static final EndlessScrollHelper getEndlessScrollHelper(ThanksReceivedFragment fragment) {
		return fragment.endlessScrollHelper;
	}

	public static final void setPage(ThanksReceivedFragment fragment, int page) {
		fragment.page = page;
	}

	// Checks for more pages when the last child view is the one passed in.
	@Override
	public final void onChildViewAttachedToWindow(View view) {
		CharUtils.checkNotNullParameter(view, "view");
		int childCount = this.getList().getChildCount();
		// With 6 attached children, only the view at layout position 5 leads to a check.
		if (this.getList().getChildLayoutPosition(view) == childCount - 1) {
			this.checkEndlessScroll(view);
		}

	}

	public final RecyclerView getList() {
		RecyclerView list = this.list;
		if (list == null) {
			CharUtils.throwUninitializedPropertyAccessException("list");
		}

		return list;
	}

	/**
	 * Built once on the first call; requireContext throws IllegalStateException when the fragment
	 * is not attached, so the first call has to come while attached, as in onAttach.
	 */
	public final ThanksReceivedAdapter getThanksReceivedAdapter() {
		if (this.thanksReceivedAdapter == null) {
			Context context = this.requireContext();
			CharUtils.checkNotNullExpressionValue(context, "requireContext()");
			this.thanksReceivedAdapter = new ThanksReceivedAdapter(context);
		}

		ThanksReceivedAdapter adapter = this.thanksReceivedAdapter;
		CharUtils.checkNotNull(adapter);
		return adapter;
	}

	public final void checkEndlessScroll(View view) {
		RecyclerView.Adapter adapter = this.getList().getAdapter();
		// The adapter is null after onDestroyView has detached it, and then no check is made.
		if (adapter != null) {
			int position = this.getList().getChildAdapterPosition(view);
			// getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a view no longer
			// tied to an item, such as one being removed; such views are skipped.
			if (position >= 0) {
				// The helper receives the position and the total count, e.g. position 19 with 20
				// items.
				this.endlessScrollHelper.checkPosition(position, adapter.getItemCount());
			}
		}

	}

	@Override
	public final void onAttach(Context context) {
		CharUtils.checkNotNullParameter(context, "context");
		super.onAttach(context);
		// With any other host, no injection runs here.
		if (context instanceof BaseActivity2) {
			BoardApplication.createFragmentComponent(((BaseActivity2)context).getActivityComponent(), this).inject(this);
		}

		// The cast throws ClassCastException under any other parent fragment type; with no parent
		// fragment, the adapter receives null.
		ThanksOverviewFragment parentFragment = (ThanksOverviewFragment)this.getParentFragment();
		ThanksReceivedAdapter adapter = this.getThanksReceivedAdapter();
		adapter.setParentFragment(parentFragment);
	}

	// Checks for more pages using the current last child view.
	@Override
	public final void onChildViewDetachedFromWindow(View view) {
		CharUtils.checkNotNullParameter(view, "view");
		// The detached view itself is ignored; the check uses whichever child is now last, and
		// getChildAt may return null.
		int childCount = this.getList().getChildCount();
		if (childCount > 0) {
			View lastChild = this.getList().getChildAt(childCount - 1);
			if (lastChild != null) {
				this.checkEndlessScroll(lastChild);
			}
		}

	}
}
