/*
 * SearchResultWrapper pairs a generic SearchResultData with SearchResultMetadata and exposes
 * getters only.
 */
package net.ralrevo.android.board.rest.model.search;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class SearchResultWrapper<T> implements Validatable {

    private SearchResultData<T> _data;

    private SearchResultMetadata _metadata;

    public SearchResultData<T> getData() {
        return _data;
    }

    public SearchResultMetadata getMetadata() {
        return _metadata;
    }

    @Override
    public void validate() throws ValidationException {
        // Metadata and data are only checked for presence. Their own validate methods are not
        // called from here.
        ActivityInjector.validateNotNull(_metadata, _data);
    }

}
