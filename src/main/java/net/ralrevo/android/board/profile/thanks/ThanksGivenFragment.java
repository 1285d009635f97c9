/*
 * Shows the thanks the user has given as a paged RecyclerView with an empty-list hint, loading
 * pages from RxBackend. onAttach injects dependencies and hands the adapter to the parent fragment
 * for thread actions. onCreateView binds views and wires the list. onViewCreated loads page 0 when
 * the adapter is empty. Later pages are requested as children attach or detach: checkEndlessScroll
 * passes an adapter position and the item count to EndlessScrollHelper, whose listener is this
 * fragment and its loadNextPage. The fragment is retained, so the adapter and page outlive each
 * view.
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

import javax.inject.Inject;

import n8.SpacingItemDecoration;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import scroll.EndlessScrollHelper;

import com.squareup.picasso.Picasso;

import adapters.ThanksGivenAdapter;

import x8.RxBackend;

public final class ThanksGivenFragment extends Fragment implements RecyclerView.OnChildAttachStateChangeListener, EndlessScrollHelper.EndlessScrollListener {
    @Inject()
    public RxBackend rxBackend;
    @Inject()
    public Picasso picasso;
    @BindView(R.id.thanks_fragment_empty_list_hint_headline)
    public TextView emptyListHeadline;
    @BindView(R.id.thanks_fragment_empty_list_hint_text)
    public TextView emptyListText;
    @BindView(R.id.thanks_fragment_list)
    public RecyclerView list;
    @BindView(R.id.thanks_fragment_empty_list_hint)
    public LinearLayout emptyListHint;
    /**
     * Last page loaded, moved forward only inside a success callback, so after a failed request
     * the next trigger asks for the same page again.
     */
    private int page;

    private Unbinder unBinder;
    public final LinkedHashMap viewCache = new LinkedHashMap<>();
    private final EndlessScrollHelper endlessScrollHelper = new EndlessScrollHelper(this);

    public ThanksGivenFragment() {
        super();
        // Retaining keeps the adapter and page across configuration changes, which is why
        // onViewCreated can skip reloading.
        setRetainInstance(true);
    }

    @Override
    public void loadNextPage() {
        // Example: with page at 2 this requests page 3, and page becomes 3 only once it arrives;
        // those items are appended, not swapped in.
        int nextPage = this.page + 1;
        this.rxBackend.loadThanksGiven(nextPage, new RxBackend.ListCallback() {
            @Override
            public void onSuccess(Object result) {
                List thanksGivenDisplayObjects = (List) result;
                ThanksGivenFragment.this.page = nextPage;
                ThanksGivenFragment.this.getThanksGivenAdapter().addItems(thanksGivenDisplayObjects);
            }
        });
    }

    // A child was attached: check for more content when it is the last one.
    @Override
    public void onChildViewAttachedToWindow(View view) {
        int childCount = getListView().getChildCount();
        // Compares layout position with the count of attached children: with 5 children attached,
        // the check runs when this view sits at layout position 4.
        if (getListView().getChildLayoutPosition(view) == (childCount - 1)) {
            checkEndlessScroll(view);
        }
    }

    // A child was detached: check for more content against the current last child.
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        int childCount = getListView().getChildCount();
        if (childCount > 0) {
            // The detached view is not checked itself; the last still-attached child is used
            // instead.
            View lastChild = getListView().getChildAt(childCount - 1);
            if (lastChild != null) {
                checkEndlessScroll(lastChild);
            }
        }
    }

    public void checkEndlessScroll(View view) {
        RecyclerView.Adapter adapter = getListView().getAdapter();
        if (adapter != null) {
            int position = getListView().getChildAdapterPosition(view);
            // A position of -1 (RecyclerView.NO_POSITION) means the adapter position is unknown,
            // and such views are skipped.
            if (position >= 0) {
                this.endlessScrollHelper.checkPosition(position, adapter.getItemCount());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity2) {
            BoardApplication.createFragmentComponent(((BaseActivity2) context).getActivityComponent(), this).inject(this);
        }
        // The parent must be a ThanksOverviewFragment, as it is for a page of its TabPagerAdapter;
        // any other parent fails this cast.
        ThanksOverviewFragment thanksOverviewFragment = (ThanksOverviewFragment) getParentFragment();
        getThanksGivenAdapter().setThreadActionListener(thanksOverviewFragment);
    }


    private ThanksGivenAdapter thanksGivenAdapter;
    /**
     * Built on first use with requireContext, so the first call must come while attached; onAttach
     * makes it after injection, so picasso is set by then.
     */
    public ThanksGivenAdapter getThanksGivenAdapter() {
        if (this.thanksGivenAdapter == null) {
            Context context = requireContext();
            thanksGivenAdapter = new ThanksGivenAdapter(context, this.picasso);
        }
        return this.thanksGivenAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.thanks_fragment, container, false);
        this.unBinder = ButterKnife.bind(this, rootView);

        TextView[] boldViews = {this.emptyListHeadline};
        FontHelper.applyFont(FontHelper.FontWeight.bold, boldViews);
        TextView[] regularViews = {this.emptyListText};
        FontHelper.applyFont(FontHelper.FontWeight.regular, regularViews);

        RecyclerView listView = getListView();
        listView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));
        listView.setItemAnimator(new DefaultItemAnimator());
        Context context = rootView.getContext();
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(context, R.dimen.board_app_default_outer_spacing);
        listView.addItemDecoration(spacingItemDecoration);
        listView.addOnChildAttachStateChangeListener(this);
        listView.setAdapter(getThanksGivenAdapter());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        Unbinder unbinder = this.unBinder;
        if (unbinder != null) {
            // Detached before unbind, because unbind sets list to null and getListView would then
            // return null.
            getListView().setAdapter(null);
            unbinder.unbind();
        }
        super.onDestroyView();
        viewCache.clear();
    }

    public RecyclerView getListView() {
        return this.list;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ThanksGivenAdapter thanksGivenAdapter = getThanksGivenAdapter();
        // Reloads only when the retained adapter is empty, so a recreated view keeps the existing
        // items and page.
        if (thanksGivenAdapter.getItemCount() <= 0) {
            this.emptyListHint.setVisibility(View.VISIBLE);
            this.rxBackend.loadThanksGiven(0, new RxBackend.ListCallback() {
                @Override
                public void onSuccess(Object result) {
                    List thanksGivenDisplayObjects = (List) result;
                    LinearLayout emptyListHint = ThanksGivenFragment.this.emptyListHint;
                    // emptyListHint is null once the view has been unbound, so a late reply leaves
                    // the hint alone but still fills the adapter.
                    if (!thanksGivenDisplayObjects.isEmpty() && emptyListHint != null) {
                        emptyListHint.setVisibility(View.GONE);
                    }
                    // Page 0 restarts paging: page and the scroll helper are reset before the
                    // items replace the list.
                    ThanksGivenFragment.this.page = 0;
                    ThanksGivenFragment.this.endlessScrollHelper.reset();
                    thanksGivenAdapter.setItems(thanksGivenDisplayObjects);
                }
            });
        }
    }
}
