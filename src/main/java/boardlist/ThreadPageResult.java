/*
 * Pairs one loaded page of threads with the page count and the board's vehicles. It reads the mode
 * and thread id through from the request that produced the page, so whoever handles the result
 * sees what was asked for alongside what was loaded.
 */
package boardlist;

import java.util.List;

import net.ralrevo.android.board.rest.model.Vehicle;

import r7.ThreadDisplayObject;

/** A loaded board page of threads, with the request's mode and thread and the board's vehicles. */
public final class ThreadPageResult {
    private final int page;
    private final int pageCount;
    private final List<ThreadDisplayObject> threads;
    private final List<Vehicle> vehicles;
    /**
     * Must not be null, since getMode and getThreadId dereference it.
     */
    private final ThreadPageRequest request;

    public ThreadPageResult(int page, int pageCount, List<ThreadDisplayObject> threads, List<Vehicle> vehicles,
                            ThreadPageRequest request) {
        this.page = page;
        this.pageCount = pageCount;
        this.threads = threads;
        this.vehicles = vehicles;
        this.request = request;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ThreadDisplayObject> getThreads() {
        return threads;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public int getMode() {
        return request.getMode();
    }

    public int getThreadId() {
        return request.getThreadId();
    }
}
