/*
 * SearchSuggestionWrapper pairs suggestion data with its keyword metadata and exposes getters
 * only.
 */
package net.ralrevo.android.board.rest.model.search;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class SearchSuggestionWrapper implements Validatable {

    private SearchSuggestionData _data;

    private SearchSuggestionMetadata _metadata;

    public SearchSuggestionData getData() {
        return _data;
    }

    public SearchSuggestionMetadata getMetadata() {
        return _metadata;
    }

    @Override
    public void validate() throws ValidationException {
        // Metadata and data go to the not-null check together. Their own validate methods are not
        // called from here.
        ActivityInjector.validateNotNull(_metadata, _data);
    }

}
