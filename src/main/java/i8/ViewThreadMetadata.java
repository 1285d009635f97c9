package i8;

import android.content.Intent;
import android.os.Bundle;

import net.ralrevo.android.board.rest.model.UserGroup;

import r7.BoardInfo;
import r7.ThreadDisplayObject;

/**
 * What the thread screen knows about its thread and board. It is read from the intent's extras
 * and written back into them as the thread and board load, so a recreated screen has it at once.
 */
public final class ViewThreadMetadata {
    /** How posts are shown: the thread author's posts are marked. */
    public static final class ViewOptions {
        private final String threadAuthorName;

        ViewOptions(String threadAuthorName) {
            this.threadAuthorName = threadAuthorName;
        }

        public String getThreadAuthorName() {
            return threadAuthorName;
        }
    }

    private String title;
    private String boardId;
    private String boardName;
    private String allocatedVehicles;
    private String canonicalUrl;
    private String authorName;
    private boolean favourite;
    /**
     * True by default, so a thread opened without extras is not treated as closed.
     */
    private boolean open = true;
    private boolean writable;
    /**
     * Not kept in the extras: it is true until the board loads, also after a recreate.
     */
    private boolean boardOpen = true;
    private int numberOfReplies;
    /**
     * -1 means no first post is known.
     */
    private int firstPostId = -1;
    private UserGroup userRole = UserGroup.user;

    /** Reads the thread's extras. */
    public void restore(Intent intent, Bundle savedInstanceState) {
        title = intent.getStringExtra("threadTitle");
        boardId = intent.getStringExtra("thread.parentBoardId");
        boardName = intent.getStringExtra("boardName");
        allocatedVehicles = intent.getStringExtra("thread.allocatedVehicles");
        canonicalUrl = intent.getStringExtra("thread.canonicalUrl");
        // The extra named threadAuthorId holds the author's name, as applyDisplayObject writes it.
        authorName = intent.getStringExtra("threadAuthorId");
        favourite = intent.getBooleanExtra("threadIsFavourite", false);
        open = intent.getBooleanExtra("thread.open", true);
        writable = intent.getBooleanExtra("thread.writable", false);
        numberOfReplies = intent.getIntExtra("thread.numberOfReplies", 0);
        firstPostId = intent.getIntExtra("firstPostId", -1);
        String role = intent.getStringExtra("thread.userRole");
        // valueOf throws on a name UserGroup does not have; applyDisplayObject writes it with
        // name().
        userRole = role != null ? UserGroup.valueOf(role) : UserGroup.user;
    }

    /** Takes the loaded thread and keeps it in the extras. */
    public void applyDisplayObject(ThreadDisplayObject thread, Intent intent) {
        title = thread.getTitle();
        boardId = thread.getBoardId();
        allocatedVehicles = thread.getAllocatedVehicles();
        canonicalUrl = thread.getCanonicalUrl();
        authorName = thread.getAuthorName();
        favourite = thread.isSubscribed();
        open = thread.isOpen();
        writable = thread.isWritable();
        numberOfReplies = thread.getNumberOfReplies();
        firstPostId = thread.getFirstPostId();
        userRole = thread.getUserRole();
        // Uses the same keys that restore reads, so a recreated screen gets the loaded thread
        // rather than the one it was opened with. The board name is written separately.
        intent.putExtra("threadTitle", title).putExtra("thread.parentBoardId", boardId)
                .putExtra("thread.allocatedVehicles", allocatedVehicles).putExtra("thread.canonicalUrl", canonicalUrl)
                .putExtra("threadAuthorId", authorName).putExtra("threadIsFavourite", favourite)
                .putExtra("thread.open", open).putExtra("thread.writable", writable)
                .putExtra("thread.numberOfReplies", numberOfReplies).putExtra("firstPostId", firstPostId)
                .putExtra("thread.userRole", userRole.name());
    }

    /** Takes the loaded board and keeps its name in the extras. */
    public void applyBoardInfo(BoardInfo board, Intent intent) {
        boardName = board.getName();
        boardOpen = board.isOpen();
        intent.putExtra("boardName", boardName);
    }

    public String getTitle() {
        return title;
    }

    public String getThreadTitle() {
        return title;
    }

    public String getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    /** The thread's vehicles, comma-separated, or null. */
    public String getAllocatedVehicles() {
        return allocatedVehicles;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    /** The link that post links are built on. */
    public String getBaseUrl() {
        return canonicalUrl;
    }

    public int getNumberOfReplies() {
        return numberOfReplies;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isWritable() {
        return writable;
    }

    /** The signed-in user may reply here. */
    public boolean isReplyEnabled() {
        // Both are needed: an open thread may still be read-only.
        return open && writable;
    }

    /** Guests must sign in to quote in an open thread of an open board; elsewhere the thread counts as closed. */
    public boolean isLoginRequired() {
        // Example: an open thread on a closed board gives false.
        return open && boardOpen;
    }

    public UserGroup getUserRole() {
        return userRole;
    }

    public UserGroup getUserGroup() {
        return userRole;
    }

    /** The header's data: the metadata itself. */
    public ViewThreadMetadata getThreadDetails() {
        // Returns this, not a copy, so later loads change what the header holds.
        return this;
    }

    public ViewOptions getViewOptions() {
        // A new object on each call, holding the author name as it is at that moment.
        return new ViewOptions(authorName);
    }
}
