/*
 * Maps a tapped row to a screen by checking the adapter item's type in a fixed order. Web pages
 * open anonymously for signed-out users. Boards and threads open in their favourites variants when
 * the host is the favourites board screen. A gap row asks the pagination controller for one page,
 * chosen by the click's tag.
 */
package boardlist;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import i8.ViewThreadMetadata;

import k6.UserSession;

import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.favourites.stack.FavouritesBoardContentActivity;
import net.ralrevo.android.board.favourites.stack.FavouritesViewThreadActivity;
import net.ralrevo.android.board.navigation.BoardContentActivity;
import net.ralrevo.android.board.navigation.BoardNavigationFragment;
import net.ralrevo.android.board.navigation.ThreadAdapter;
import net.ralrevo.android.board.navigation.history.HistoryActivity;
import net.ralrevo.android.board.rest.model.Announcement;
import net.ralrevo.android.board.thread.ViewThreadActivity;

import pagination.PaginationController;

import r7.BoardInfo;
import r7.ThreadDisplayObject;

import ui.OnPositionClickListener;

/**
 * Opens what a board list row stands for: an announcement or FAQ in the web screen, the history,
 * a board, a thread (at its first unread post), or the pages of a gap ("UP": the page above the
 * lower block, "DOWN": the page below the upper block).
 */
public final class ThreadClickHandler implements OnPositionClickListener {
    /** The request code the board screen reloads its list on. */
    public static final int REQUEST_VIEW_THREAD = 70;

    private final BoardNavigationFragment fragment;
    private final UserSession userSession;
    private final PaginationController paginationController;

    public ThreadClickHandler(BoardNavigationFragment fragment, UserSession userSession, PaginationController paginationController) {
        this.fragment = fragment;
        this.userSession = userSession;
        this.paginationController = paginationController;
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    public FragmentActivity getHostActivity() {
        return fragment.getActivity();
    }

    @Override
    public void onPositionClick(int position, String tag) {
        FragmentActivity activity = getHostActivity();
        Object item = fragment.getBoardNavigationAdapter().getItem(position);
        // A missing activity or an empty position makes the tap do nothing.
        if (activity == null || item == null) {
            return;
        }
        // Order matters here: BoardFaqDisplayObject is a BoardInfo, so it is tested before the
        // BoardInfo branch; otherwise FAQ rows would open as boards.
        if (item instanceof Announcement) {
            openWeb(activity, ((Announcement) item).getUrl());
        } else if (item instanceof BoardFaqDisplayObject) {
            openWeb(activity, ((BoardFaqDisplayObject) item).getFaqUrl());
        } else if (item instanceof u7.ThreadAdapter) {
            activity.startActivity(new Intent(activity, HistoryActivity.class));
        } else if (item instanceof BoardInfo) {
            openBoard((BoardInfo) item, activity);
        } else if (item instanceof ThreadDisplayObject) {
            openThread((ThreadDisplayObject) item, activity, true);
        } else if (item instanceof ThreadAdapter.MissingPages) {
            // The tag "UP" passes true to pageToLoad; any other tag, null included, passes false.
            paginationController.loadPage(((ThreadAdapter.MissingPages) item).pageToLoad("UP".equals(tag)));
        }
    }

    private void openWeb(FragmentActivity activity, String url) {
        // A null URL opens nothing.
        if (url != null) {
            activity.startActivity(new Intent(activity, BrowseContentActivity.class).putExtra("completeUrl", url)
                    .putExtra("anonymousContent", !userSession.isLoggedIn()));
        }
    }

    private void openBoard(BoardInfo board, FragmentActivity activity) {
        // Keeps navigation inside the favourites stack. From FavouritesBoardContentActivity a
        // board opens there again; from any other activity it opens in BoardContentActivity.
        Class<?> screen = activity instanceof FavouritesBoardContentActivity ? FavouritesBoardContentActivity.class : BoardContentActivity.class;
        // hasBoards and hasThreads come from the counts. For example, a board with 0 sub-boards
        // and 3 threads gets false and true.
        Intent intent = new Intent(activity, screen).putExtra("boardId", board.getIdentifier())
                .putExtra("boardName", board.getName()).putExtra("hasBoards", board.getBoardCount() > 0)
                .putExtra("hasThreads", board.getThreadCount() > 0).putExtra("board.open", board.isOpen())
                .putExtra("board.writable", board.isWritable()).putExtra("isSubscribed", board.isSubscribed())
                .putExtra("board.canonicalUrl", board.getCanonicalUrl()).putExtra("board.faqUrl", board.getFaqUrl());
        activity.startActivity(intent);
    }

    /** Opens the thread at its first unread post (or its end), or with toUnread false at its first post. */
    public void openThread(ThreadDisplayObject thread, FragmentActivity activity, boolean toUnread) {
        Class<?> screen = activity instanceof FavouritesBoardContentActivity ? FavouritesViewThreadActivity.class : ViewThreadActivity.class;
        Intent intent = new Intent(activity, screen).putExtra("threadId", thread.getThreadId());
        new ViewThreadMetadata().applyDisplayObject(thread, intent);
        // With toUnread false the first post is forced. With toUnread true and a negative
        // first-unread id, no jump extra is added.
        if (!toUnread) {
            intent.putExtra("thread.jumpToFirstPost", true);
        } else if (thread.getFirstUnreadPostId() >= 0) {
            intent.putExtra("thread.postJumpId", thread.getFirstUnreadPostId());
        }
        // startActivityForResult on the activity delivers the outcome to that activity's
        // onActivityResult with REQUEST_VIEW_THREAD.
        activity.startActivityForResult(intent, REQUEST_VIEW_THREAD);
    }
}
