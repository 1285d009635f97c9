/*
 * Hosts the email settings screen with its navigation drawer turned off. onCreate first injects
 * the drawer through the activity component, then gives the drawer the email settings layout as
 * its content. The component is built once on first request and reused afterwards.
 */
package net.ralrevo.android.board.settings.email;

import android.os.Bundle;

import b6.ActivityComponent;
import b6.BaseActivity2;

import javax.inject.Inject;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.SettingsActivity;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

public class EmailSettingsActivity extends BaseActivity2 {

    @Inject
    public MTNavigationDrawer drawer;

    private ActivityComponent activityComponent;

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return drawer;
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        // The component is built with SettingsActivity.class rather than this class and cached, so
        // later calls return the same instance.
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, SettingsActivity.class);
        }
        return activityComponent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first: drawer stays null until this call, and the next line would
        // fail without it.
        getActivityComponent().inject(this);

        drawer.setContentLayout(R.layout.settings_email_activity);
    }
}
