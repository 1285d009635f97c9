package boardlist;

import java.util.List;

import net.ralrevo.android.board.rest.model.Announcement;

import r7.BoardInfo;

/** The boards of one level, and on the top level the forum's announcements. */
public final class BoardList {
    private final List<BoardInfo> boards;
    /**
     * Only the top level carries announcements.
     */
    private final List<Announcement> announcements;

    /**
     * Both lists are stored as given, so callers should not change them afterwards.
     */
    public BoardList(List<BoardInfo> boards, List<Announcement> announcements) {
        this.boards = boards;
        this.announcements = announcements;
    }

    public List<BoardInfo> getBoards() {
        return boards;
    }

    public List<Announcement> getAnnouncements() {
        return announcements;
    }
}
