package r7;


import net.ralrevo.android.board.rest.model.Thread;
import net.ralrevo.android.board.rest.model.UserGroup;

import org.joda.time.DateTime;

/** A thread as the board list and the thread screen show it, with the board page it was listed on. */
public class ThreadDisplayObject {
    private final Thread thread;
    /**
     * Counted from 0.
     */
    private final int page;

    public ThreadDisplayObject(Thread thread, int page) {
        this.thread = thread;
        this.page = page;
    }

    public int getThreadId() {
        return thread.getId();
    }

    /** The board page (from 0) the thread was listed on. */
    public int getPage() {
        return page;
    }

    public String getBoardId() {
        return thread.getBoardId();
    }

    public String getTitle() {
        return thread.getTitle();
    }

    public String getAuthorName() {
        // Needs an author: a thread without one throws a NullPointerException here.
        return thread.getAuthor().getDisplayName();
    }

    public String getAvatarUrl() {
        return thread.getAuthor().getAvatarUrl();
    }

    public String getAuthorAvatarUrl() {
        // Same as getAvatarUrl; both names are in use.
        return getAvatarUrl();
    }

    public int getFirstPostId() {
        return thread.getFirstPostId();
    }

    public int getFirstUnreadPostId() {
        return thread.getFirstUnreadPostId();
    }

    public int getNumberOfReplies() {
        return thread.getNumberOfReplies();
    }

    public int getReplyCount() {
        // Same as getNumberOfReplies.
        return thread.getNumberOfReplies();
    }

    /** When the thread was last written to. */
    public DateTime getCreated() {
        // Null when the thread has no last post; otherwise that value wrapped in a Joda DateTime.
        return thread.getLastPost() != null ? new DateTime(thread.getLastPost()) : null;
    }

    public String getExcerpt() {
        return thread.getExcerpt();
    }

    public String getAllocatedVehicles() {
        return thread.getAllocatedVehicle();
    }

    public String getCanonicalUrl() {
        return thread.getCanonicalUrl();
    }

    public boolean isRead() {
        // Read is the opposite of the thread's unread flag.
        return !thread.isUnread();
    }

    public boolean isImportant() {
        // Important means sticky.
        return thread.isSticky();
    }

    public boolean isOpen() {
        return thread.isOpen();
    }

    public boolean isWritable() {
        return thread.isWritable();
    }

    public boolean isSubscribed() {
        return thread.isSubscribed();
    }

    public boolean isParticipated() {
        return thread.hasParticipated();
    }

    /** The reader's role in the thread's board; a guest counts as user. */
    public UserGroup getUserGroup() {
        return thread.getRole() != null ? thread.getRole() : UserGroup.user;
    }

    public UserGroup getUserRole() {
        // Same as getUserGroup, so a missing role also gives user here.
        return getUserGroup();
    }
}
