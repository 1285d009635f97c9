package boardlist;

import net.ralrevo.android.board.R;

import r7.BoardInfo;

/** The board's FAQ page, listed as an entry of its own section. */
public final class BoardFaqDisplayObject extends BoardInfo {
    public static final String SECTION = "FAQ";

    public BoardFaqDisplayObject(String boardId, String boardName, String url) {
        // The "faq-" prefix keeps this entry's identifier distinct from the board's own
        // identifier.
        super("faq-" + boardId, "FAQ: " + boardName, SECTION, url, url, null, 0, 0, true, false, false, false);
    }

    @Override
    public Integer getIcon() {
        return R.drawable.ic_board_knowledge;
    }
}
