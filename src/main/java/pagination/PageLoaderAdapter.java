package pagination;

/** Hands a thread's page requests to its screen. */
public final class PageLoaderAdapter implements PaginationController.Callbacks {
    private final PageLoader pageLoader;

    public PageLoaderAdapter(PageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    @Override
    public void loadPage(int page, int direction) {
        // The controller's direction arrives at the page loader as its load kind.
        pageLoader.loadPage(page, direction);
    }
}
