/*
 * Owns the views of the search result screen: the result RecyclerView, a progress bar and a
 * two-tab filter bar. It turns child attach and detach events into position checks on an
 * EndlessScrollHelper, which calls back loadNextPage here; that call is forwarded to the scroll
 * listener given at construction. A tab selection sets filterMode and notifies the FilterListener.
 * Both listeners are held through WeakReferences, so callbacks are silently dropped once they are
 * collected. bindConfiguration labels the board tab and picks the active tab, and unbind must run
 * when the view is destroyed.
 */
package net.ralrevo.android.board.search;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import compat.ColorCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

import f8.SearchParams;

import ui.SpacingItemDecoration;

import net.ralrevo.android.board.R;

import scroll.EndlessScrollHelper;

public class SearchResultFragmentViewHolder implements EndlessScrollHelper.EndlessScrollListener, RecyclerView.OnChildAttachStateChangeListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.search_result_fragment_tabs)
    TabLayout tabLayout;
    @BindView(R.id.search_result_fragment_result_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.search_result_fragment_result_list)
    RecyclerView searchResultList;
    /**
     * Calls loadNextPage on this holder when checkPosition decides the end of the list is near.
     */
    private final EndlessScrollHelper endlessScrollHelper = new EndlessScrollHelper(this);
    private final WeakReference<EndlessScrollHelper.EndlessScrollListener> endlessScrollAdapterCallbacksWeakReference;
    private final WeakReference<FilterListener> callbacksWeakReference;
    private final Unbinder unBinder;
    /**
     * True while the board tab is selected; the fragment reads it to decide whether to pass a
     * board id.
     */
    private boolean filterMode;
    private TabLayout.Tab filterTab;
    private TabLayout.Tab defaultTab;

    public SearchResultFragmentViewHolder(View view, EndlessScrollHelper.EndlessScrollListener endlessScrollAdapterCallbacks, FilterListener callbacks) {
        // Fills tabLayout, progressBar and searchResultList, and throws if a required view is
        // missing.
        unBinder = ButterKnife.bind(this, view);
        endlessScrollAdapterCallbacksWeakReference = new WeakReference<>(endlessScrollAdapterCallbacks);
        callbacksWeakReference = new WeakReference<>(callbacks);

        // Set layout, animator and divider
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        searchResultList.setLayoutManager(layoutManager);
        DefaultItemAnimator adapterAnimator = new DefaultItemAnimator();
        searchResultList.setItemAnimator(adapterAnimator);
        searchResultList.addItemDecoration(new SpacingItemDecoration(searchResultList.getContext(), R.dimen.search_result_divider_margin));

        // Add on scroll listener
        searchResultList.addOnChildAttachStateChangeListener(this);

        // We only need two tabs for the filter. One to filter by selected board, and one to filter everything
        // First tab will be filled by search configuration
        filterTab = tabLayout.newTab();
        defaultTab = tabLayout.newTab();
        // newTab sets the tab's parent to this TabLayout, which the resource lookup below depends
        // on.
        if (defaultTab.parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        defaultTab.setText(defaultTab.parent.getResources().getText(R.string.search_result_filter_default));
        // The board tab goes at index 0 and the "all" tab at index 1; the board tab has no text
        // until bindConfiguration runs.
        tabLayout.addTab(filterTab, 0);
        tabLayout.addTab(defaultTab, 1);
        tabLayout.setTabTextColors(ColorCompat.getColorStateList(tabLayout.getContext().getResources(), R.color.apptheme_tab_text_color, null));
        // Registered only after both tabs exist, so the selection made when the first tab is added
        // to the empty layout sends no filter callback.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void loadNextPage() {
        EndlessScrollHelper.EndlessScrollListener callbacks = endlessScrollAdapterCallbacksWeakReference.get();
        if (callbacks != null) {
            callbacks.loadNextPage();
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (searchResultList == null) {
            return;
        }
        final int childCount = searchResultList.getChildCount();
        // Only the view that is now the last attached child triggers a check; with 8 children
        // attached, only index 7 counts.
        if (searchResultList.indexOfChild(view) == childCount - 1) {
            RecyclerView.Adapter adapter = searchResultList.getAdapter();
            if (adapter != null) {
                int pos = searchResultList.getChildAdapterPosition(view);
                // A negative position (no adapter position, for a view not yet bound or being
                // removed) is skipped.
                if (pos >= 0) {
                    endlessScrollHelper.checkPosition(pos, adapter.getItemCount());
                }
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (searchResultList == null) {
            return;
        }
        final int childCount = searchResultList.getChildCount();
        // After a detach, the current last child is checked again, so scrolling back and forth
        // near the end still re-evaluates paging.
        if (childCount <= 0) {
            return;
        }
        View lastChild = searchResultList.getChildAt(childCount - 1);
        if (lastChild == null) {
            return;
        }
        RecyclerView.Adapter adapter = searchResultList.getAdapter();
        if (adapter != null) {
            int pos = searchResultList.getChildAdapterPosition(lastChild);
            if (pos >= 0) {
                endlessScrollHelper.checkPosition(pos, adapter.getItemCount());
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The default tab sets false; re-tapping the active tab goes to the empty onTabReselected
        // and starts no search.
        filterMode = tab == filterTab;
        FilterListener callbacks = callbacksWeakReference.get();
        if (callbacks != null) {
            callbacks.onFilterChanged();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public void bindConfiguration(SearchParams configuration) {
        if (filterTab == null || defaultTab == null) {
            return;
        }
        String boardId = configuration.getBoardId();
        String boardName = configuration.getBoardName();
        // Without both a board id and a name there is nothing to filter by, so the bar is hidden;
        // filterMode is cleared through onTabSelected if this changes the selected tab.
        if (boardId == null || boardName == null) {
            tabLayout.setVisibility(View.GONE);
            defaultTab.select();
            return;
        }
        filterTab.setText(tabLayout.getContext().getString(R.string.search_result_filter_board, boardName));
        // Selecting the board tab, if it was not already active, also runs onTabSelected;
        // filterMode is set directly as well for the case where it already was.
        filterTab.select();
        filterMode = true;
        tabLayout.setVisibility(View.VISIBLE);
    }

    public boolean isFilterMode() {
        return filterMode;
    }

    public void resetList() {
        // The helper is reset before the new rows arrive so that paging checks start over for the
        // new list.
        endlessScrollHelper.reset();
        if (searchResultList == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = searchResultList.getLayoutManager();
        // Posted so the scroll runs after the adapter's setResults, which onSuccess calls right
        // after this method returns.
        searchResultList.post(() -> {
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
        });
    }

    public void unbind() {
        // Detaching the adapter comes first because unBinder.unbind sets searchResultList to null.
        searchResultList.setAdapter(null);
        unBinder.unbind();
    }

    /**
     * Implemented by the fragment and called after each tab selection.
     */
    public interface FilterListener {
        void onFilterChanged();
    }
}
