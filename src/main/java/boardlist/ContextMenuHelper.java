package boardlist;

import java.util.function.IntFunction;

import k6.UserSession;

import r7.ThreadDisplayObject;

/**
 * The thread a row's context menu is about, and whether the signed-in entries (open first post,
 * moderate) are offered.
 */
public final class ContextMenuHelper {
    private final UserSession userSession;
    private IntFunction<Object> items;
    private ThreadDisplayObject selectedThread;

    public ContextMenuHelper(UserSession userSession) {
        this.userSession = userSession;
    }

    /** Where the list's rows are looked up by position. */
    public void setItems(IntFunction<Object> items) {
        this.items = items;
    }

    /** The signed-in user's menu entries are enabled. */
    public UserSession getPermissions() {
        return userSession;
    }

    /** The row at the position is long-pressed: its thread is the menu's. */
    public void showContextMenu(int position) {
        // Before setItems, or for a negative position, no row is looked up and the selection is
        // cleared.
        Object item = items != null && position >= 0 ? items.apply(position) : null;
        // Any row that is not a thread also clears the selection.
        selectedThread = item instanceof ThreadDisplayObject ? (ThreadDisplayObject) item : null;
    }

    public ThreadDisplayObject getSelectedThread() {
        return selectedThread;
    }
}
