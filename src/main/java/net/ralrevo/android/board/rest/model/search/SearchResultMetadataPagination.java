/*
 * SearchResultMetadataPagination holds the current page and the total page count. Both ints go to
 * ActivityInjector.validateNumbers when it is validated.
 */
package net.ralrevo.android.board.rest.model.search;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class SearchResultMetadataPagination implements Validatable {

    private int _currentPage;

    private int _totalPages;

    public int getCurrentPage() {
        return _currentPage;
    }

    public int getTotalPages() {
        return _totalPages;
    }

    @Override
    public void validate() throws ValidationException {
        ActivityInjector.validateNumbers(_currentPage, _totalPages);
    }

}
