package listener;

/** Hears a tap on a list row by its adapter position; the extra is whatever the row passes along. */
public interface OnPositionClickListener {
    /**
     * The type of extra depends on the row; check it before casting.
     */
    void onPositionClick(int position, Object extra);
}
