/*
 * Shows paged search results for a term, optionally limited to one board, and fetches more pages
 * as the list nears its end. search() resets paging and asks the injected RxBackend for page 1,
 * with this fragment as the callback. onSuccess either replaces the adapter's rows (page 1) or
 * appends to them (later pages), while loadNextPage() asks for resultPage + 1 as long as that
 * stays within maxPages. The view holder reports tab changes through onFilterChanged, which runs
 * search again with the board id taken from the SearchParams configuration. The fragment is
 * retained and keeps its adapter across view rebuilds; only the configuration is written to the
 * saved state.
 */
package net.ralrevo.android.board.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import model.SearchResultPage;
import f8.SearchParams;

import i6.TrackingHandler;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import b6.BaseActivity2;

import scroll.EndlessScrollHelper;

import x8.RxBackend;

import com.squareup.picasso.Picasso;

public class SearchResultFragment extends Fragment implements SearchResultAdapter.Listener, EndlessScrollHelper.EndlessScrollListener, RxBackend.AvatarUploadCallback<SearchResultPage>, SearchResultFragmentViewHolder.FilterListener {
    /**
     * Bundle key that onSaveInstanceState writes the configuration under and onCreate reads it
     * back from.
     */
    private static final String STATE_CONFIGURATION = "state.Configuration";
    @Inject
    public RxBackend searchRepository;
    @Inject
    public TrackingHandler searchHistory;
    @Inject
    public Picasso avatarLoader;
    private SearchResultFragmentViewHolder searchResultFragmentViewHolder;
    private SearchResultAdapter searchResultAdapter;
    private String searchTerm;
    private Integer boardId;
    /**
     * Replaced by setConfiguration or by the saved copy in onCreate; getConfiguredBoardId reads
     * its board id only while filter mode is on.
     */
    private SearchParams configuration = new SearchParams(null, null);
    /**
     * Highest page applied to the adapter so far; 1 means the list holds the first page of the
     * current search.
     */
    private int resultPage = 1;
    /**
     * The page of the latest request; responses for any other page are ignored.
     */
    private int requestedPage = 1;
    /**
     * Page count from the last accepted response, clamped to at least 0; loadNextPage asks for
     * nothing while it is 0 or 1.
     */
    private int maxPages = 0;
    /**
     * Total hit count of the last accepted response; when it changes, adapter position 0 is
     * re-bound.
     */
    private int totalNumberOfResults = 0;

    public SearchResultFragment() {
        // Retained, so the term, paging state and adapter outlive activity recreation.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity2; injection fills
        // the three @Inject fields before onCreate runs.
        BaseActivity2 baseActivity = (BaseActivity2) context;
        BoardApplication.createFragmentComponent(baseActivity.getActivityComponent(), this).injectSearchResultFragment(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only restores a non-null saved configuration; otherwise the default or retained one
        // stays.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CONFIGURATION)) {
            SearchParams conf = savedInstanceState.getParcelable(STATE_CONFIGURATION);
            if (conf != null) {
                configuration = conf;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_result_fragment, container, false);
        // filterMode lives in this new holder; it is set again from the configuration.
        searchResultFragmentViewHolder = new SearchResultFragmentViewHolder(view, this, this);
        // Reuses the adapter from an earlier view when the fragment was retained, so results
        // survive a view rebuild.
        SearchResultAdapter adapter = getSearchResultAdapter();
        searchResultFragmentViewHolder.searchResultList.setAdapter(adapter);
        // Selecting a tab here may call onFilterChanged, which does nothing until a term has been
        // searched and repeats nothing when term and board are unchanged.
        searchResultFragmentViewHolder.bindConfiguration(configuration);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding detaches the adapter from the list and nulls the bound views.
        if (searchResultFragmentViewHolder != null) {
            searchResultFragmentViewHolder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CONFIGURATION, configuration);
    }

    public void search(String term, Integer requestBoardId) {
        // A null previous term counts as changed, so the first call always passes this test.
        boolean searchTermChanged = searchTerm == null || !searchTerm.equals(term);
        // Null-safe comparison: null to 5, 5 to null and 5 to 7 count as changed, while null to
        // null and 5 to 5 do not.
        boolean boardIdChanged = boardId == null && requestBoardId != null || boardId != null && !boardId.equals(requestBoardId);
        // Skip the request if the board is unchanged and the term is empty or unchanged
        if ((term.isEmpty() || !searchTermChanged) && !boardIdChanged) {
            return;
        }
        // An empty term still gets here when the board changes, for example when going from board
        // 3 back to null.
        searchTerm = term;
        boardId = requestBoardId;
        // Resetting both pages lets the page-1 reply pass the requestedPage check in onSuccess and
        // take the replace branch.
        resultPage = 1;
        requestedPage = 1;
        showProgress(true);
        searchRepository.search(term, resultPage, requestBoardId, this);
    }

    @Override
    public void onSuccess(SearchResultPage result) {
        // Drops stale replies: after loadNextPage sets requestedPage to 3, a late page-2 reply
        // returns here and leaves the progress bar alone. A null result passes this check and only
        // hides the progress bar.
        if (result != null && result.getCurrentPage() != requestedPage) {
            return;
        }
        showProgress(false);
        if (result == null) {
            return;
        }
        // Example: resultPage 1, loadNextPage asks for 2, the reply reports page 2, so resultPage
        // becomes 2 and the rows are appended below.
        resultPage = Math.max(resultPage, result.getCurrentPage());
        // Negative page counts become 0, which blocks loadNextPage.
        maxPages = Math.max(0, result.getPageCount());
        // The local shadows the field so the old total can still be compared against it.
        final int totalNumberOfResults = result.getTotalResults();
        boolean numberOfResultsChanged = totalNumberOfResults != this.totalNumberOfResults;
        this.totalNumberOfResults = totalNumberOfResults;
        if (numberOfResultsChanged) {
            getSearchResultAdapter().notifyItemChanged(0);
        }
        // Branch chosen by resultPage after the max above; 1 means page 1 of a new search.
        if (resultPage > 1) {
            // Next page has been loaded -> add to adapter
            getSearchResultAdapter().addResults(result.getResults());
        } else {
            // A new search has been started -> replace the results and reset paging
            if (searchResultFragmentViewHolder != null) {
                // resetList resets the endless-scroll helper and queues a scroll to the top before
                // the rows are replaced.
                searchResultFragmentViewHolder.resetList();
            }
            getSearchResultAdapter().setResults(result.getResults());
        }
    }

    @Override
    public void onError(Exception ex) {
        // resultPage is left unchanged, so the next loadNextPage asks for the same page again.
        showProgress(false);
    }

    @Override
    public void loadNextPage() {
        // Paging is only possible after search() has stored a non-empty term.
        if (searchTerm == null || searchTerm.isEmpty()) {
            return;
        }
        int newResultPage = resultPage + 1;
        // Example: resultPage 2 and maxPages 5 request page 3; with maxPages 1, or with resultPage
        // already 5, nothing is sent.
        if (newResultPage <= maxPages && maxPages > 1) {
            showProgress(true);
            // Set before the call, so onSuccess accepts only the reply for this page.
            requestedPage = newResultPage;
            searchRepository.search(searchTerm, newResultPage, boardId, this);
        }
    }

    @Override
    public void onFilterChanged() {
        if (searchTerm == null) {
            return;
        }
        // Null unless the board tab is active, so switching to the default tab searches across all
        // boards.
        Integer newBoardId = getConfiguredBoardId();
        search(searchTerm, newBoardId);
    }

    @Nullable
    public Integer getConfiguredBoardId() {
        if (searchResultFragmentViewHolder != null && searchResultFragmentViewHolder.isFilterMode()) {
            String boardId = configuration.getBoardId();
            // Only digit strings are parsed; a board id such as "a1" yields null, meaning no board
            // filter.
            if (boardId != null && boardId.matches("[0-9]*")) {
                return Integer.valueOf(boardId);
            }
        }
        return null;
    }

    @NonNull
    public SearchResultAdapter getSearchResultAdapter() {
        if (searchResultAdapter == null) {
            // Built once, on first use, with the application context, which outlives the activity;
            // requireContext throws if the fragment is not attached.
            searchResultAdapter = new SearchResultAdapter(requireContext().getApplicationContext(), this, avatarLoader);
        }
        return searchResultAdapter;
    }

    public int getTotalNumberOfResults() {
        return totalNumberOfResults;
    }

    public void setConfiguration(SearchParams configuration) {
        // Starts no search itself; rebinding the tabs may change the selected tab and so call
        // onFilterChanged.
        this.configuration = configuration;
        if (searchResultFragmentViewHolder != null) {
            searchResultFragmentViewHolder.bindConfiguration(configuration);
        }
    }

    public void showProgress(boolean isProgressVisible) {
        if (searchResultFragmentViewHolder != null && searchResultFragmentViewHolder.progressBar != null) {
            // INVISIBLE rather than GONE keeps the progress bar's layout space.
            searchResultFragmentViewHolder.progressBar.setVisibility(isProgressVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
