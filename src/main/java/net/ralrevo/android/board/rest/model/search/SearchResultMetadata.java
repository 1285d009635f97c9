/*
 * SearchResultMetadata holds the pagination object and the total result count for a search. It has
 * getters only.
 */
package net.ralrevo.android.board.rest.model.search;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class SearchResultMetadata implements Validatable {

    private SearchResultMetadataPagination _pagination;

    private int _totalResults;

    public SearchResultMetadataPagination getPagination() {
        return _pagination;
    }

    public int getTotalResults() {
        return _totalResults;
    }

    @Override
    public void validate() throws ValidationException {
        ActivityInjector.validateNumbers(0);
        // Only the presence of the pagination object is checked here. Its own validate method is
        // not called from this method.
        ActivityInjector.validateNotNull(_pagination);
    }

}
