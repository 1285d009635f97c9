/*
 * SearchSuggestion holds one suggestion text. Validation passes that text to validateNotNull.
 */
package net.ralrevo.android.board.rest.model.search;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class SearchSuggestion implements Validatable {

    private String _text;

    public String getText() {
        return _text;
    }

    @Override
    public void validate() throws ValidationException {
        ActivityInjector.validateNotNull(_text);
    }

}
