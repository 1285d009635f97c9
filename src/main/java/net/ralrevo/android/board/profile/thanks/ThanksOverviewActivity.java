/*
 * Hosts the thanks overview layout inside the navigation drawer with the drawer turned off. It
 * builds its dependency component on demand and injects itself before using the drawer.
 */
package net.ralrevo.android.board.profile.thanks;

import android.os.Bundle;

import b6.ActivityComponent;
import b6.BaseActivity2;

import javax.inject.Inject;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.profile.ProfileActivity;

public class ThanksOverviewActivity extends BaseActivity2 {
    @Inject()
    public MTNavigationDrawer navigationDrawer;
    private ActivityComponent activityComponent;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    @Override
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            Class KClass = ProfileActivity.class;
            // Created lazily under the ProfileActivity class, so fragments attaching early still
            // get a component.
            activityComponent = BoardApplication.createActivityComponent(this, KClass);
        }
        return activityComponent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection must come first, since getNavigationDrawer returns the injected field.
        getActivityComponent().inject(this);
        getNavigationDrawer().setContentLayout(R.layout.thanks_overview_activity);
    }
}
