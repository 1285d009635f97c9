package pagination;

/** Hands a board list's page requests to its screen. */
public final class ThreadPageCallbacks implements PaginationController.Callbacks {
    private final PaginationCancelListener listener;

    public ThreadPageCallbacks(PaginationCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadPage(int page, int direction) {
        // The controller's page becomes the screen's pageStart, with the direction passed through.
        // PaginationController itself only sends 0, never 3 or 5.
        listener.requestPage(page, direction);
    }
}
