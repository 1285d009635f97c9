package pagination;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Keeps which pages (from 0) of a list are loaded and of how many, places each newly loaded page
 * and asks for further pages, one request at a time.
 */
public final class PaginationController {
    /** Loads a page; direction 0 is a plain load next to what is shown. */
    public interface Callbacks {
        void loadPage(int page, int direction);
    }

    private final Callbacks callbacks;
    /**
     * Sorted, so lower, higher and last find a page's loaded neighbours and the furthest loaded
     * page.
     */
    private final TreeSet<Integer> pages = new TreeSet<>();
    private final Map<Integer, PageState> states = new HashMap<>();
    private int pageCount;
    /**
     * Allows one request at a time. It is cleared when any page loads, on cancel and on reset.
     */
    private boolean loading;

    public PaginationController(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Records a loaded page of pageCount and tells where it goes among the pages loaded before. */
    public PageInfo onPageLoaded(int page, int pageCount) {
        Integer lower = pages.lower(page);
        Integer upper = pages.higher(page);
        // A page already loaded gets all three flags false.
        boolean known = pages.contains(page);
        // A page between two blocks is after the lower block only if it touches it; otherwise it
        // is before the upper one. For example, with {0, 1, 5} loaded, 2 is after and adjacent, 4
        // is before and adjacent, and 3 is before and not adjacent, so it is a jump.
        boolean adjacent = !known && (lower != null && lower == page - 1 || upper != null && upper == page + 1);
        boolean after = !known && lower != null && (upper == null || lower == page - 1);
        boolean before = !known && !after && upper != null;
        pages.add(page);
        // The latest total wins, so the page count may grow or shrink from one page to the next.
        this.pageCount = pageCount;
        // Cleared by any loaded page, even one that was not the page asked for.
        loading = false;
        return new PageInfo(page, before, after, adjacent);
    }

    public void addPage(int page, int pageCount) {
        // The placement is kept per page so that getPageState can report it later.
        states.put(page, new PageState(onPageLoaded(page, pageCount)));
    }

    /** The place the page got when it was added, or null. */
    public PageState getPageState(int page) {
        return states.get(page);
    }

    public boolean hasNextPage() {
        // False until a page has loaded. With a count of 5, a last page of 3 gives true and a last
        // page of 4 gives false.
        return !pages.isEmpty() && pages.last() < pageCount - 1;
    }

    /** Asks for the page after the last loaded one, unless a request is running or there is none. */
    public void loadNextPage() {
        if (hasNextPage()) {
            loadPage(pages.last() + 1);
        }
    }

    /** Asks for a page that is not loaded yet, unless a request is running. */
    public void loadPage(int page) {
        // Pages out of range are ignored. Before any page has loaded the count is 0, so every
        // request is ignored.
        if (!loading && !pages.contains(page) && page >= 0 && page < pageCount) {
            loading = true;
            callbacks.loadPage(page, 0);
        }
    }

    /** The running request failed or is dropped: further pages may be asked for. */
    public void cancel() {
        loading = false;
    }

    public void reset() {
        pages.clear();
        states.clear();
        pageCount = 0;
        loading = false;
    }
}
