/*
 * Keeps the thread menu's item visibility in step with three inputs: the favourite flag, the
 * user's role and whether the thread is in the local bookmarks table. The setters store a value
 * and redraw the favourite and moderator items; the bookmark state is read from the database only
 * in the constructor and in updateBookmarkState.
 */
package i8;

import android.view.Menu;
import android.view.MenuItem;

import java.sql.SQLException;

import ja.Logger;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.UserGroup;

import t6.DatabaseManager;

/** The thread screen's menu: favourite, bookmark (from the local bookmarks) and the moderators' entry. */
public final class ThreadMenuController {
    private final DatabaseManager database;
    private final Menu menu;
    private final int threadId;
    private boolean favourite;
    /**
     * Until setUserRole is called, the role is a plain user, so the moderators' entry starts out
     * hidden.
     */
    private UserGroup userRole = UserGroup.user;

    public ThreadMenuController(DatabaseManager database, Menu menu, boolean favourite, int threadId) {
        this.database = database;
        this.menu = menu;
        this.favourite = favourite;
        this.threadId = threadId;
        updateItems();
        updateBookmarkState();
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
        updateItems();
    }

    public void setUserRole(UserGroup userRole) {
        this.userRole = userRole;
        updateItems();
    }

    /** The menu was built anew. */
    public void refreshMenu() {
        updateItems();
    }

    public void updateItems() {
        // Exactly one item of each add/remove pair is visible; the moderators' entry shows only
        // for the moderator and admin roles.
        visible(R.id.thread_view_add_favourite_action, !favourite);
        visible(R.id.thread_view_remove_favourite_action, favourite);
        visible(R.id.thread_view_mod_thread_action, userRole == UserGroup.moderator || userRole == UserGroup.admin);
    }

    public void updateBookmarkState() {
        try {
            boolean bookmarked = database.getHelper().getBookmarksThreadDao().idExists(threadId);
            visible(R.id.thread_view_bookmark_add_action, !bookmarked);
            visible(R.id.thread_view_bookmark_remove_action, bookmarked);
        } catch (SQLException e) {
            Logger.error(e, "Reading the bookmarks failed");
        }
    }

    private void visible(int id, boolean visible) {
        // Ids that are missing from the current menu are ignored, so menus that lack some of these
        // items still work.
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(visible);
        }
    }
}
