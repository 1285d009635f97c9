package net.ralrevo.android.board.rest.model.wrapper;

import java.util.List;

import net.ralrevo.android.board.rest.model.ValidationException;
import net.ralrevo.android.board.rest.model.thanks.ThanksReceived;

import support.ActivityInjector;

/**
 * DTO which wraps a "thanks received" list of a page. It provides further information about the current
 * page and the total number of pages.
 */
public class ThanksReceivedPage extends PageWrapper {
    private List<ThanksReceived> _thanks;

    public List<ThanksReceived> getThanks() {
        return _thanks;
    }

    public void setThanks(List<ThanksReceived> thanks) {
        _thanks = thanks;
    }

    @Override
    public void validate() throws ValidationException {
        super.validate();

        // Checked after the base page checks, so a negative page number is reported before any
        // problem with the list.
        ActivityInjector.validateItems(_thanks);
    }
}
