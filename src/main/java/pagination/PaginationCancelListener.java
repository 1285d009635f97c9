package pagination;

/** A board list's page loading: a page is asked for, or the running request is given up. */
public interface PaginationCancelListener {
    /** Loads the page; direction 3 loads it with the first page, 5 also scrolls to the remembered thread. */
    void requestPage(int pageStart, int direction);

    void cancelPagination();
}
