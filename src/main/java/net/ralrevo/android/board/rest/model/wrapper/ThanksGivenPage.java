package net.ralrevo.android.board.rest.model.wrapper;

import java.util.List;

import net.ralrevo.android.board.rest.model.ValidationException;
import net.ralrevo.android.board.rest.model.thanks.ThanksGiven;

import support.ActivityInjector;

/**
 * DTO which wraps a "thanks given" list of a page. It provides further information about the current
 * page and the total number of pages.
 */
public class ThanksGivenPage extends PageWrapper {
    private List<ThanksGiven> _thanks;

    public List<ThanksGiven> getThanks() {
        return _thanks;
    }

    public void setThanks(List<ThanksGiven> thanks) {
        _thanks = thanks;
    }

    @Override
    public void validate() throws ValidationException {
        super.validate();

        // Only a null list is checked here, after the base page checks; an empty list is still
        // accepted.
        ActivityInjector.validateItems(_thanks);
    }
}
