/*
 * SearchSuggestionMetadata holds the keyword the suggestions were made for. Validation passes the
 * keyword to validateNotNull.
 */
package net.ralrevo.android.board.rest.model.search;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class SearchSuggestionMetadata implements Validatable {

    private String _keyword;

    public String getKeyword() {
        return _keyword;
    }

    @Override
    public void validate() throws ValidationException {
        ActivityInjector.validateNotNull(_keyword);
    }

}
