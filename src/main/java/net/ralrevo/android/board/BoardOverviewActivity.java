/*
 * Home screen activity. It injects its dependencies from a lazily built activity component, sets
 * the drawer's content layout and creates a consent handler backed by preferences. Once creation
 * finishes, it opens the consent banner screen if the handler asks for it. It refreshes its
 * content when a consent update arrives as true. The options menu holds a single search entry,
 * which starts the search screen.
 */
package net.ralrevo.android.board;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import b6.ActivityComponent;
import b6.BaseActivity2;

import c5.ConsentHandler;
import c5.ConsentManager;
import c5.ConsentPreferences;

import d6.ViewTracker;

import w7.RefreshController;

import net.ralrevo.android.board.consent.ui.ConsentBannerActivity;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.search.SearchActivity;

public class BoardOverviewActivity extends BaseActivity2 {
    private ActivityComponent activityComponent;
    public MTNavigationDrawer navigationDrawer;

    public ViewTracker viewTracker;
    public RefreshController refreshController;
    private ConsentHandler consentHandler;

    @Override
    public final ActivityComponent getActivityComponent() {
        // Cached per activity instance and cleared in onDestroy. null is passed as mainClass to
        // the factory.
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, null);
        }
        return activityComponent;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityComponent component = getActivityComponent();
        // Injection has to run before the next line, because navigationDrawer is only set by
        // injection.
        component.inject(this);
        navigationDrawer.setContentLayout(R.layout.board_overview);
        // Built directly rather than injected. It is given the application context, so it holds no
        // reference to this activity.
        consentHandler = new ConsentManager(new ConsentPreferences(getApplicationContext()));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = false;

        int itemId = menuItem.getItemId();
        if (itemId == R.id.board_navigation_search) {
            handled = true;
            startActivity(new Intent(this, SearchActivity.class));
        }

        // Short-circuits: super is only consulted when the search item did not match.
        handled = handled || super.onOptionsItemSelected(menuItem);

        return handled;
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // consentHandler is set in onCreate, so it exists here. Each time the activity is created
        // and the check passes, the banner opens as a separate activity on top of this one.
        if (consentHandler.shouldShowConsentBanner()) {
            Intent intent = new Intent(this, ConsentBannerActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    @Override
    public final void onConsentUpdated(boolean z) {
        // Only a true update triggers a refresh; false leaves the content as it is.
        if (z) {
            refreshController.refresh();
        }
    }

    @Override
    public final boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.board_navigation_search_only, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Dropping the cached component lets a recreated activity build a fresh one.
        activityComponent = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        viewTracker.onResume();
    }
}
