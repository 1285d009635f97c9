/*
 * Hosts the friends screen inside the navigation drawer layout. getActivityComponent builds the
 * activity component once, passing ProfileActivity.class, and caches it. onCreate injects the
 * drawer from that component and sets friends_activity as the drawer's content. The drawer itself
 * reports as disabled.
 */
package net.ralrevo.android.board.profile;

import android.os.Bundle;

import b6.ActivityComponent;
import b6.BaseActivity2;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

public class FriendsActivity extends BaseActivity2 {

    private ActivityComponent activityComponent;

    public MTNavigationDrawer navigationDrawer;

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        // Built on first use and then reused, so onCreate and any fragments asking later share one
        // component.
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, ProfileActivity.class);
        }
        return activityComponent;

    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // navigationDrawer is null until this injection, so it must come before setContentLayout.
        getActivityComponent().inject(this);

        navigationDrawer.setContentLayout(R.layout.friends_activity);
    }
}
