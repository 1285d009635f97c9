package r7;

import net.ralrevo.android.board.rest.model.Board;

/** A board as the lists and screens show it: name, links, counts, rights and read state. */
public class BoardInfo {
    private final String identifier;
    private final String name;
    private final String section;
    private final String canonicalUrl;
    private final String faqUrl;
    private final String imageUrl;
    /**
     * boardCount counts the sub-boards and threadCount the threads, as the REST board reports
     * them.
     */
    private final int boardCount;
    private final int threadCount;
    private final boolean open;
    private final boolean writable;
    private final boolean subscribed;
    private final boolean unread;

    /**
     * The order matters: four Strings of links, then two ints, are easy to swap unnoticed.
     */
    public BoardInfo(String identifier, String name, String section, String canonicalUrl, String faqUrl, String imageUrl, int boardCount,
                     int threadCount, boolean open, boolean writable, boolean subscribed, boolean unread) {
        this.identifier = identifier;
        this.name = name;
        this.section = section;
        this.canonicalUrl = canonicalUrl;
        this.faqUrl = faqUrl;
        this.imageUrl = imageUrl;
        this.boardCount = boardCount;
        this.threadCount = threadCount;
        this.open = open;
        this.writable = writable;
        this.subscribed = subscribed;
        this.unread = unread;
    }

    public static BoardInfo from(Board board) {
        // The section is the board's group name, and the image is its icon URL.
        return new BoardInfo(board.getId(), board.getName(), board.getGroupName(), board.getCanonicalUrl(), board.getFaqUrl(), board.getIconUrl(),
                board.getNumberOfBoards(), board.getNumberOfThreads(), board.isOpen(), board.isWritable(), board.isSubscribed(),
                board.isUnread());
    }

    /** The board id; a top-level category has a name instead of a number. */
    public String getIdentifier() {
        return identifier;
    }

    /** What a saved list position remembers of the board. */
    public String getKey() {
        // Same as the identifier, so two entries with one id share a saved position.
        return identifier;
    }

    public String getName() {
        return name;
    }

    /** The heading the board is listed under. */
    public String getSection() {
        return section;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public int getBoardCount() {
        return boardCount;
    }

    public int getThreadCount() {
        return threadCount;
    }

    /** The number shown on the board's row. */
    public int getCount() {
        // The row shows the thread count, not the number of sub-boards.
        return threadCount;
    }

    /** A cover image URL, or null. */
    public String getImageUrl() {
        return imageUrl;
    }

    /** An icon drawable; only the FAQ entry has one. */
    public Integer getIcon() {
        // Always null in this class.
        return null;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isWritable() {
        return writable;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isUnread() {
        return unread;
    }
}
