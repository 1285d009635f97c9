/*
 * Holds one page of thread search hits and its paging figures, all set once in the constructor and
 * then only read through getters.
 */
package model;

import java.util.List;

import net.ralrevo.android.board.rest.model.search.SearchResultThreads;

/**
 * One page of thread hits for a search, with the paging figures (pages count from 1).
 */
public class SearchResultPage {
    private final int currentPage;
    private final int pageCount;
    private final int totalResults;
    /**
     * Stored as the list passed in, and getResults returns that same list object.
     */
    private final List<SearchResultThreads> results;

    public SearchResultPage(int currentPage, int pageCount, int totalResults, List<SearchResultThreads> results) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.totalResults = totalResults;
        this.results = results;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public List<SearchResultThreads> getResults() {
        return results;
    }
}
