package sections;

import net.ralrevo.android.board.R;

/** The heading of the boards that belong to no group. */
public final class UndefinedSectionHeader {
    private UndefinedSectionHeader() {}

    public static UndefinedSectionHeader create() {
        return new UndefinedSectionHeader();
    }

    public int getTitle() {
        // A string resource id, not the text itself.
        return R.string.board_navigation_section_other;
    }
}
