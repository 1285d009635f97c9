/*
 * Hosts the history screen inside the app's navigation drawer. In onCreate the activity component,
 * which getActivityComponent builds once and caches, injects navigationDrawer. Only after that is
 * the drawer given the history_activity layout, because before injection the field is null.
 */
package net.ralrevo.android.board.navigation.history;

import android.os.Bundle;

import b6.ActivityComponent;
import b6.BaseActivity2;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

public class HistoryActivity extends BaseActivity2 {

    public MTNavigationDrawer navigationDrawer;
    private ActivityComponent activityComponent;

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    @Override
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, BoardOverviewActivity.class);
        }
        return activityComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityComponent().inject(this);
        navigationDrawer.setContentLayout(R.layout.history_activity);
    }

}
