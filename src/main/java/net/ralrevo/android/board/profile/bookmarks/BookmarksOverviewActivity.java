/*
 * Shows the bookmarks overview inside the navigation drawer's content area, with the drawer itself
 * turned off. onCreate injects dependencies, binds views and reads a thread id and a post id from
 * the launching intent. When both ids are non-negative it stores them and sets the update flag to
 * false. When the launch also came from a push notification, it calls the notification dismisser
 * and records an analytics event. onResume then either sends a signed-out user to login and
 * closes, or passes the stored ids once to the repository's post loader, with a callback that
 * receives this activity.
 */
package net.ralrevo.android.board.profile.bookmarks;

import android.content.Intent;
import android.os.Bundle;

import x8.RxBackend;

import bookmark.BookmarkLoadCallback;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;

import b6.ActivityComponent;
import b6.BaseActivity2;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.profile.ProfileActivity;

import notification.NotificationDismisser;

import t6.DatabaseManager;

public class BookmarksOverviewActivity extends BaseActivity2 {

    public MTNavigationDrawer navigationDrawer;

    public DatabaseManager store;

    public RxBackend bookmarksRepository;

    private Boolean updateBookmarks;
    private Integer threadId;
    private Integer postId;

    private ActivityComponent activityComponent;

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // -1 is the default for a missing extra, and the check below rejects it. A launch without
        // both ids therefore leaves threadId, postId and updateBookmarks null, and onResume loads
        // nothing.
        int threadId = intent.getIntExtra("threadId", -1);
        int postId = intent.getIntExtra("postId", -1);
        if (threadId >= 0 && postId >= 0) {
            this.threadId = threadId;
            this.postId = postId;
            // A false flag is what lets onResume start the post load.
            updateBookmarks = false;

            boolean fromNotification = intent.getBooleanExtra("fromNotification", false);
            if (fromNotification) {
                new NotificationDismisser(this).dismiss();

                getTrackingHandler().track(new HitBuilders.EventBuilder().setCategory("PushNotification").setAction("Action").setLabel("Bookmark"));
            }
        }

        navigationDrawer.setContentLayout(R.layout.bookmarks_overview_activity);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Signed out (e.g. opened from a push after logging out), the login opens instead.
        if (!isLoggedIn()) {
            requestLogin();
            finish();
        } else if (updateBookmarks != null && !updateBookmarks) {
            if (threadId != null && postId != null) {
                int threadId = this.threadId.intValue();
                int postId = this.postId.intValue();

                // The ids are cleared before loading, so a later resume, such as returning from
                // another screen, does not request the same post again.
                this.threadId = null;
                this.postId = null;

                bookmarksRepository.loadPost(postId, new BookmarkLoadCallback(this, threadId, postId));
            }
        }
    }

    /**
     * Static setter for the activity's private flag. Setting it to true or null stops onResume
     * from loading stored ids.
     */
    public static void setUpdateBookmarks(BookmarksOverviewActivity activity, Boolean updateBookmarks) {
        activity.updateBookmarks = updateBookmarks;
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        // The component is created lazily on the first call, which onCreate makes before
        // ButterKnife binding, and is then reused. It is built with ProfileActivity as its class
        // argument.
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, ProfileActivity.class);
        }
        return activityComponent;
    }

}
