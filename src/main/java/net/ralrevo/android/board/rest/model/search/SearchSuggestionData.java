/*
 * SearchSuggestionData holds the list of suggestions and validates the list and then its items.
 */
package net.ralrevo.android.board.rest.model.search;

import validation.Validatable;

import java.util.List;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class SearchSuggestionData implements Validatable {

    private List<SearchSuggestion> _suggestions;

    public List<SearchSuggestion> getSuggestions() {
        return _suggestions;
    }

    @Override
    public void validate() throws ValidationException {
        // The list itself is checked before validateItems goes through its entries.
        ActivityInjector.validateNotNull(_suggestions);
        ActivityInjector.validateItems(_suggestions);
    }

}
