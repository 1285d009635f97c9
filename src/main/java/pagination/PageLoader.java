package pagination;

/** A thread's page loading: a page with its load kind, or the next one. */
public interface PageLoader {
    /**
     * loadKind is passed on as it comes; PaginationController always sends 0.
     */
    void loadPage(int page, int loadKind);

    void loadNextPage();
}
