/*
 * Holds a manufacturer's boxed Integer id; validate hands it to ActivityInjector.validateNotNull,
 * and Board.validate calls this when a board has a manufacturer.
 */
package net.ralrevo.android.board.rest.model;

import validation.Validatable;

import support.ActivityInjector;

public class Manufacturer implements Validatable {

    private Integer _id;

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        _id = id;
    }

    @Override
    public void validate() throws ValidationException {
        ActivityInjector.validateNotNull(_id);
    }
}
