/*
 * SearchResultBoardId names the board a search hit belongs to. It has an id and a name, and
 * exposes getters only.
 */
package net.ralrevo.android.board.rest.model.search;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class SearchResultBoardId implements Validatable {

    private int _id;

    private String _name;

    public int getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    @Override
    public void validate() throws ValidationException {
        // The int id goes to validateNumbers and the name to validateNotNull. They are checked in
        // that order.
        ActivityInjector.validateNumbers(_id);
        ActivityInjector.validateNotNull(_name);
    }

}
