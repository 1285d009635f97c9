package scroll;

/**
 * Asks for the next page once a list shows its last rows. It asks once per list length: only when
 * rows have come in since (or after reset) does it ask again.
 */
public final class EndlessScrollHelper {
    /** How close to the end a shown row has to be. */
    private static final int THRESHOLD = 2;

    public interface EndlessScrollListener {
        void loadNextPage();
    }

    private final EndlessScrollListener listener;
    private int requestedAtCount = -1;

    public EndlessScrollHelper(EndlessScrollListener listener) {
        this.listener = listener;
    }

    /** A row at this adapter position is shown, in a list of itemCount rows. */
    public void checkPosition(int position, int itemCount) {
        // With 20 rows, positions 18 and 19 ask once. With 40 rows, 38 asks again. An empty list
        // never asks.
        if (itemCount > 0 && position >= itemCount - THRESHOLD && itemCount != requestedAtCount) {
            requestedAtCount = itemCount;
            listener.loadNextPage();
        }
    }

    /** A new list starts: the next end reached asks again. */
    public void reset() {
        // -1 matches no row count, so the next end reached asks again.
        requestedAtCount = -1;
    }
}
