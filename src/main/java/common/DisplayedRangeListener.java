package common;

/** Hears which rows (first and last adapter position) a list shows. */
public interface DisplayedRangeListener {
    /**
     * Both values are adapter positions; the interface itself sets no order or range.
     */
    void updateNavigationPosition(int firstPosition, int lastPosition);
}
