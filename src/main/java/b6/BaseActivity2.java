package b6;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import c5.ConsentPreferences;

import i6.TrackingHandler;

import k6.ThreadAdapter;

import net.ralrevo.android.board.auth.login.LoginActivity;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.BoardApplication;

/**
 * The app's screens with a component and, where {@link #isDrawerEnabled()}, the navigation
 * drawer. It tells the drawer and the screen when the user signs in or out and when consent
 * changes.
 */
public abstract class BaseActivity2 extends BaseActivity implements ThreadAdapter<AppCompatActivity>, ActivityComponentProvider {
    private SharedPreferences consentPreferences;
    /**
     * Login state at the last resume. It is null until the first resume, so that resume never
     * reports a change.
     */
    private Boolean authenticated;
    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly. A lambda passed
     * straight in could be collected and stop firing. Other keys are ignored, and a removed key
     * reads as no consent.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener consentListener = (preferences, key) -> {
        if (ConsentPreferences.KEY_GIVEN.equals(key)) {
            onConsentUpdated(preferences.getBoolean(ConsentPreferences.KEY_GIVEN, false));
        }
    };

    @Override
    public ActivityComponent getActivityComponent() {
        // A screen must override this or getComponent. Each falls back to the other, so overriding
        // neither leaves the two calling each other.
        return getComponent();
    }

    /** The drawer, where the screen has one. */
    public MTNavigationDrawer getNavigationDrawer() {
        return null;
    }

    public boolean isDrawerEnabled() {
        return false;
    }

    /** Called when the user gives or withdraws consent while the screen exists. */
    public void onConsentUpdated(boolean consentGiven) {
    }

    /** Called when the screen comes back after the user signed in or out. */
    public void onAuthenticationChanged(boolean authenticated) {
        loadBoard(false);
    }

    public boolean isLoggedIn() {
        return getSessionStore().isLoggedIn();
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Asks the user to sign in on the login screen. A screen that was opened for another one that
     * needs an account ("extra.activityToLaunch", "extra.launchExtras") hands it on, so that one
     * opens after the login.
     */
    @Override
    public void requestLogin() {
        Intent login = new Intent(this, LoginActivity.class);
        Intent intent = getIntent();
        // The target screen and its extras are handed on only when the target is present; the
        // bundle may be null.
        if (intent != null && intent.hasExtra("extra.activityToLaunch")) {
            login.putExtra("extra.activityToLaunch", intent.getSerializableExtra("extra.activityToLaunch"));
            login.putExtra("extra.launchExtras", intent.getBundleExtra("extra.launchExtras"));
        }
        startActivity(login);
    }

    private MTNavigationDrawer drawer() {
        // A screen that returns a drawer but has the drawer disabled is treated as having none.
        return isDrawerEnabled() ? getNavigationDrawer() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy, so the listener fires only while the screen
        // exists.
        consentPreferences = new ConsentPreferences(getApplicationContext()).getSharedPreferences();
        consentPreferences.registerOnSharedPreferenceChangeListener(consentListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawer() != null) drawer().syncDrawerToggle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The drawer is updated on every resume, but the screen is told only when the state
        // differs from the last resume.
        boolean loggedIn = isLoggedIn();
        MTNavigationDrawer drawer = drawer();
        if (drawer != null) {
            if (loggedIn) drawer.onLoggedIn();
            else drawer.onLoggedOut();
        }
        // authenticated is unboxed for the comparison, so the null check must come first.
        if (authenticated != null && authenticated != loggedIn) onAuthenticationChanged(loggedIn);
        authenticated = loggedIn;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawer() != null) drawer().onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MTNavigationDrawer drawer = drawer();
        return (drawer != null && drawer.handleMenuItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        MTNavigationDrawer drawer = drawer();
        // Back first closes an open drawer on this edge and leaves the screen only when it is
        // closed.
        if (drawer != null && drawer.getDrawerLayout().isDrawerOpen(8388611)) {
            drawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // onCreate must have run, since consentPreferences is set there.
        consentPreferences.unregisterOnSharedPreferenceChangeListener(consentListener);
        super.onDestroy();
    }

    /** The drawer menu entry this screen belongs to, as its caller passed it ("menuParentClass"). */
    public Class<?> getMenuParentClass() {
        // Null when the caller set no such extra; a value of another type fails the cast.
        return (Class<?>) getIntent().getSerializableExtra("menuParentClass");
    }

    /** The app's analytics, for the screen's events. */
    public TrackingHandler getTrackingHandler() {
        // Requires the application class to be BoardApplication, or the cast fails.
        return ((BoardApplication) getApplication()).getApplicationComponent().trackingHandler();
    }

    /** The signed-in user's session: its state, login and logout. */
    public k6.UserSession getSessionStore() {
        ApplicationComponent app = ((BoardApplication) getApplication()).getApplicationComponent();
        // Builds a new session object on every call; nothing is cached here.
        return new k6.UserSession(this, app.rxBackend(), app.userPreferences());
    }

    /** The screen's component under its other name; a screen gives one of the two. */
    public ActivityComponent getComponent() {
        return getActivityComponent();
    }

    /** The other name of isDrawerEnabled. */
    public boolean hasDrawer() {
        return isDrawerEnabled();
    }

    /** The screen shows the drawer frame's navigation (its own back handling aside). */
    public boolean isNavigationEnabled() {
        return isDrawerEnabled();
    }

    /** Reloads the screen's content, as after a sign-in. */
    public void loadBoard(boolean applyFilters) {
    }

    /** The drawer's events, which the frame hands on to the screen. */
    public void onDrawerOpened(View drawerView) {
    }

    public void onDrawerClosed(View drawerView) {
    }

    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    /** Closes an open drawer of the screen's frame; false when none was open. */
    public boolean closeDrawer() {
        // Unlike the other drawer paths, this does not check isDrawerEnabled. It closes the drawer
        // when either of the two edges is open.
        MTNavigationDrawer drawer = getNavigationDrawer();
        if (drawer != null && (drawer.getDrawerLayout().isDrawerOpen(8388611) || drawer.getDrawerLayout().isDrawerOpen(8388613))) {
            drawer.closeDrawer();
            return true;
        }
        return false;
    }

    private ActionModeController actionModeController;

    /** The screen's selection mode, as its toolbar shows it. */
    public ActionModeController getActionModeController() {
        // Made on first use and kept for the rest of the screen's life.
        if (actionModeController == null) {
            actionModeController = new ActionModeController(this);
        }
        return actionModeController;
    }
}
