package pagination;

/** Asks a list's pagination for the next page once the list shows its last row. */
public final class EndlessScrollHelper {
    /** The screen whose pagination loads further pages. */
    public interface EndlessScrollListener {
        PaginationController getPaginationController();
    }

    private final EndlessScrollListener listener;

    public EndlessScrollHelper(EndlessScrollListener listener) {
        this.listener = listener;
    }

    /** A row at this position of itemCount rows is shown. */
    public void onBind(int position, int itemCount) {
        // The last row, or any row past it, asks for a page. Repeats while a request runs are
        // dropped by the controller's loading flag.
        if (position >= itemCount - 1) {
            listener.getPaginationController().loadNextPage();
        }
    }

    /** The running request is given up; the next end reached asks again. */
    public void cancel() {
        // Clears the controller's loading flag so the next end reached can ask again.
        listener.getPaginationController().cancel();
    }

    /** More pages can be loaded. */
    public boolean hasMore() {
        return listener.getPaginationController().hasNextPage();
    }
}
