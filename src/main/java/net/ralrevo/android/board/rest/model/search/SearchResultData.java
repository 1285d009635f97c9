/*
 * SearchResultData pairs a result type string with a generic list of results. Validation accepts
 * only the threads type; with that type, it hands the list to ActivityInjector.validateItems.
 */
package net.ralrevo.android.board.rest.model.search;

import validation.Validatable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class SearchResultData<T> implements Validatable {

    /**
     * The annotation is retained at runtime and marks _type and getType. THREADS is the only
     * constant it declares.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Type {

        String THREADS = "threads";

    }

    private List<T> _results;

    @Type
    private String _type;

    public List<T> getResults() {
        return _results;
    }

    @Type
    public String getType() {
        return _type;
    }

    @Override
    public void validate() throws ValidationException {
        // For example, a type of "threads" sends the results list on to validateItems. Any other
        // string throws ValidationException before the list is looked at.
        if (_type.equals(Type.THREADS)) {
            ActivityInjector.validateItems(_results);
        } else {
            throw new ValidationException();
        }
    }

}
