package ui;

/** A list row was clicked: its adapter position and a tag for the part of the row. */
public interface OnPositionClickListener {
    void onPositionClick(int position, String tag);
}
