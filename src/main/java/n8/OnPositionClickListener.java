package n8;

/** Hears taps on list rows by adapter position; the extra is whatever the row passes along. */
public interface OnPositionClickListener {
    void onItemClick(int position, Object extra);

    /**
     * The long-press counterpart of onItemClick, with the same position and extra.
     */
    void onItemLongClick(int position, Object extra);
}
