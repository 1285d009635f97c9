package net.ralrevo.android.board.rest.model.wrapper;

import java.util.List;

import net.ralrevo.android.board.rest.model.ValidationException;
import net.ralrevo.android.board.rest.model.Vehicle;

/**
 * DTO which wraps a thread list of a page. It provides further information about the current
 * page and the total number of pages.
 */
public class ThreadsPage extends PageWrapper {
    private List<Vehicle> _associatedVehicles;
    /**
     * Fully qualified so the name does not clash with java.lang.Thread.
     */
    private List<net.ralrevo.android.board.rest.model.Thread> _threads;

    public List<Vehicle> getAssociatedVehicles() {
        return _associatedVehicles;
    }

    public List<net.ralrevo.android.board.rest.model.Thread> getThreads() {
        return _threads;
    }

    public void setAssociatedVehicles(List<Vehicle> associatedVehicles) {
        _associatedVehicles = associatedVehicles;
    }

    public void setThreads(List<net.ralrevo.android.board.rest.model.Thread> threads) {
        _threads = threads;
    }

    @Override
    public void validate() throws ValidationException {
        super.validate();

        // Only the thread list is required. The associated vehicles may stay null, so callers of
        // getAssociatedVehicles must handle null.
        if (_threads == null) {
            throw new ValidationException();
        }
    }
}
