/*
 * Hosts the thread moderation screen: it resolves its dependency component, puts its layout into
 * the navigation drawer, and closes itself at once unless the intent carries a non-negative thread
 * id and a role other than user. It also answers the assign-vehicle host callbacks with the
 * intent's board id and an unlocked state.
 */
package net.ralrevo.android.board.moderation;

import android.os.Bundle;

import b6.ActivityComponent;
import b6.ActivityComponent2;
import b6.BaseActivity2;

import ja.Logger;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.editor.thread.AssignVehicleFragment;
import net.ralrevo.android.board.rest.model.UserGroup;

public class ThreadModerationActivity extends BaseActivity2 implements AssignVehicleFragment.AssignVehicleHost {

    /**
     * Created lazily by getActivityComponent and then reused, so injection into this activity runs
     * once.
     */
    private ActivityComponent activitycomponent;

    public MTNavigationDrawer navigationDrawer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolve the activity graph first. This is necessary as we need the reference to the
        // navigation drawer from the start on.
        getActivityComponent();

        navigationDrawer.setContentLayout(R.layout.thread_moderation_activity);
        if (getThreadId() >= 0) {
            // Kept as the default when the role extra does not name a UserGroup constant; the
            // error is logged and this default leads to finish below.
            UserGroup userGroup = UserGroup.user;
            String userRole = getIntent().getStringExtra("extras.UserRole");
            try {
                userGroup = UserGroup.valueOf(userRole);
            } catch (IllegalArgumentException e) {
                Logger.error(e, "Failed to resolve user group from intent.");
            }
            // Only roles other than user keep the screen open; e.g. thread id 7 with role
            // moderator returns here, while id -1 or role user falls through to finish.
            if (userGroup != UserGroup.user) {
                return;
            }
        }
        finish();
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        if (activitycomponent == null) {
            ActivityComponent2 component = BoardApplication.createActivityComponent(this, BoardOverviewActivity.class);
            activitycomponent = component;
            component.inject(this);
        }
        return activitycomponent;
    }

    /**
     * Returns -1 when the intent has no thread id extra, which callers treat as no thread.
     */
    public final int getThreadId() {
        return getIntent().getIntExtra("extras.ThreadId", -1);
    }

    @Override
    public final String getBoardId() {
        return getIntent().getStringExtra("extras.BoardId");
    }

    @Override
    public final boolean isAssignVehicleLocked() {
        return false;
    }
}
