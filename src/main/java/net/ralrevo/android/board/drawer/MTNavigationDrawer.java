/*
 * Turns the activity into a drawer frame. It sets the frame layout as the activity's content,
 * binds the stubs, drawer and toolbar, installs the toolbar as the action bar and inflates the
 * start-side menu at the width from calculateDrawerWidth. It registers itself as the
 * DrawerLayout's listener and forwards each slide, open and close to the optional
 * ActionBarDrawerToggle and to one extra listener, which attach can point at a BaseActivity2
 * screen. Login state arrives through onLoggedIn and onLoggedOut, is kept in loggedIn, and goes to
 * the user display fragment and with every menu click. Screen content goes into a second stub,
 * which can be inflated only once.
 */
package net.ralrevo.android.board.drawer;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b6.BaseActivity2;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import k6.AuthenticationListener;
import k6.ThreadAdapter;

import net.ralrevo.android.board.R;

import p8.ColorResolver;

import v6.FilterMenuClickListener;
import v6.NavigationDrawerOnClickListener;

/**
 * Java class handling a navigation drawer
 */
public final class MTNavigationDrawer implements View.OnClickListener, DrawerLayout.DrawerListener, AuthenticationListener, UserDisplayFragment.Callbacks {

    /**
     * These four fields are filled by ButterKnife.bind in the constructor from the frame layout;
     * they are null before that and again after the binding is unbound.
     */
    @BindView(R.id.navigation_drawer_menu)
    public ViewStub menuContentStub;
    @BindView(R.id.navigation_drawer)
    public DrawerLayout drawerLayout;
    @BindView(R.id.navigation_drawer_content_stub)
    public ViewStub contentViewStub;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    private final NavigationDrawerOnClickListener navigationDrawerOnClickListener;
    private final ThreadAdapter<AppCompatActivity> authenticationAwareActivity;
    private final MenuViewHolder menuViewHolder;
    /**
     * Starts false and is changed only by onLoggedIn and onLoggedOut; onClick and
     * onUserDisplayClicked read it.
     */
    private boolean loggedIn;

    /**
     * Null when a parent activity was given, so every use checks for null first; in that case
     * handleMenuItemSelected never claims the home item.
     */
    private final ActionBarDrawerToggle drawerToggle;
    /**
     * A single extra listener slot: each setDrawerListener call replaces the previous listener,
     * and null turns forwarding off.
     */
    private DrawerLayout.DrawerListener drawerListener;

    public MTNavigationDrawer(@NonNull ThreadAdapter<AppCompatActivity> authenticationAwareActivity,
                              @NonNull NavigationDrawerOnClickListener navigationDrawerOnClickListener,
                              @Nullable Class<?> parentActivity) {
        this.authenticationAwareActivity = authenticationAwareActivity;
        this.navigationDrawerOnClickListener = navigationDrawerOnClickListener;
        AppCompatActivity appCompatActivity = (AppCompatActivity) authenticationAwareActivity.getActivity();
        // The content view must be set before binding, because ButterKnife looks the four views up
        // in the activity; if one is missing, bind fails.
        appCompatActivity.setContentView(R.layout.navigation_frames);

        ButterKnife.bind(this, appCompatActivity);

        appCompatActivity.getDelegate().setSupportActionBar(toolbar);

        ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
        if(supportActionBar != null) {
            supportActionBar.show();
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The menu layout is inflated before MenuViewHolder is built below, because that holder
        // binds its buttons from the activity's views.
        menuContentStub.setLayoutResource(R.layout.navigation_drawer);

        View menuView = menuContentStub.inflate();
        ViewGroup.LayoutParams lp = menuView.getLayoutParams();
        // Only the width is overridden; the other layout params from the inflated menu are kept.
        int drawerWidth = calculateDrawerWidth(appCompatActivity);
        lp.width = drawerWidth;

        menuView.setLayoutParams(lp);

        // Registered once here; every drawer event then passes through this object's listener
        // methods, which forward it to the toggle and to drawerListener.
        getDrawerLayout().addDrawerListener(this);

        // the drawer toggle is only created when no parent activity is given
        drawerToggle = parentActivity == null ?
                new ActionBarDrawerToggle(appCompatActivity, getDrawerLayout(), R.string.navigation_drawer_open, R.string.navigation_drawer_close) : null;

        // The normal colour goes to every menu button, and the marked colour only to the button of
        // the current screen.
        int normalColor = ColorResolver.getColor(R.color.white, appCompatActivity);
        int markedColor = ColorResolver.getColor(R.color.grey_blue_90, appCompatActivity);
        menuViewHolder = new MenuViewHolder(appCompatActivity,
                this, normalColor, markedColor, parentActivity);

        // findFragmentById can return null; the instanceof test is false for null, so callbacks
        // are set only when the fragment exists.
        UserDisplayFragment fragment = getUserDisplayFragment();
        if(fragment instanceof UserDisplayFragment) {
            ((UserDisplayFragment) fragment).setCallbacks(this);
        }
    }

    /**
     * Example: a 1080 px wide screen with a 168 px action bar gives 912 px in portrait; in
     * landscape with an 800 px cap it gives 800, and a width already below the cap stays as it is.
     */
    public static int calculateDrawerWidth(AppCompatActivity appCompatActivity) {
        // The drawer fills the screen width minus the action bar height
        Display display =
                appCompatActivity.getWindow().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        Resources res = appCompatActivity.getResources();
        int actionbarSize = res.getDimensionPixelSize(R.dimen.actionbar_height);
        int drawerWidth = screenSize.x - actionbarSize;
        // Outside of portrait the width is capped
        boolean drawerShouldGrow =
                appCompatActivity.getResources().getConfiguration().orientation
                    != Configuration.ORIENTATION_PORTRAIT &&
                appCompatActivity.getResources().getConfiguration().orientation
                        != Configuration.ORIENTATION_UNDEFINED;
        // ORIENTATION_UNDEFINED is left uncapped, like portrait.
        if(drawerShouldGrow) {
            int maxDrawerWidth =
                    res.getDimensionPixelSize(R.dimen.navigation_drawer_landscape_max_size);
            drawerWidth = Math.min(drawerWidth, maxDrawerWidth);
        }
        return drawerWidth;
    }

    @Override
    public void onUserDisplayClicked() {
        // When logged in, the click acts like a tap on the profile menu button with the state
        // true. Otherwise the activity is asked for a login, and a later onLoggedIn flips the
        // state.
        if (loggedIn) {
            navigationDrawerOnClickListener.onClick(menuViewHolder.profileButton, true);
        } else {
            authenticationAwareActivity.requestLogin();
        }
    }

    /**
     * closes the start drawer and the end drawer
     */
    public void closeDrawer() {
        drawerLayout.closeDrawer(8388611);
        // A missing end drawer counts as closed.
        if (drawerLayout.isDrawerOpen(8388613)) {
            drawerLayout.closeDrawer(8388613);
        }
    }

    /**
     * Returns true only when a toggle exists, the item is the home item and the drawer indicator
     * is showing; any other case returns false so the caller handles the item.
     */
    public boolean handleMenuItemSelected(@NonNull MenuItem item) {
        if (drawerToggle != null && item.getItemId() == android.R.id.home && drawerToggle.isDrawerIndicatorEnabled()) {
            drawerToggle.onOptionsItemSelected(item);
            return true;
        }
        return false;
    }

    /**
     * A ViewStub replaces itself when it inflates, so this may run only once per drawer; a second
     * call, made directly or through setLayout or inflateLayout, throws IllegalStateException.
     */
    public void setContentLayout(int resourceId) {
        contentViewStub.setLayoutResource(resourceId);
        contentViewStub.inflate();
    }

    @Nullable
    public UserDisplayFragment getUserDisplayFragment() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) authenticationAwareActivity.getActivity();
        UserDisplayFragment fragment = (UserDisplayFragment) appCompatActivity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer_display_user_fragment);

        return fragment;
    }

    public Class<?> getParentActivity() {
        WeakReference<Class<?>> parentActivityRef = menuViewHolder.getParentActivityRef();
        // Null when the given parent was not a top-level activity, or when its class has been
        // cleared from the weak reference.
        return (parentActivityRef != null) ? parentActivityRef.get() : null;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * Each call adds one more view to the drawer layout, laid out as the end drawer with the start
     * menu's width and full height.
     */
    public void addFilterMenu() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) authenticationAwareActivity.getActivity();
        int drawerWidth = calculateDrawerWidth(appCompatActivity);
        DrawerLayout.LayoutParams endDrawerParams =
                new DrawerLayout.LayoutParams(drawerWidth, ViewGroup.LayoutParams.MATCH_PARENT, 8388613);
        View filterMenu = LayoutInflater.from(appCompatActivity).inflate(
                R.layout.board_navigation_filter_menu, getDrawerLayout(), false);
        filterMenu.setOnClickListener(new FilterMenuClickListener());
        getDrawerLayout().addView(filterMenu, endDrawerParams);

    }

    /**
     * Locked closed means the end drawer can't be swiped open; unlocking restores normal gestures.
     */
    public void setRightDrawerLocked(boolean lock) {
        int mode = lock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED :
                DrawerLayout.LOCK_MODE_UNLOCKED;
        getDrawerLayout().setDrawerLockMode(mode, 8388613);
    }

    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if(drawerToggle != null)
            drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {
        // The listener gets the tapped button and the login state first; then the start drawer
        // closes, while an open end drawer stays open.
        navigationDrawerOnClickListener.onClick(v, loggedIn);
        getDrawerLayout().closeDrawer(8388611);
    }

    @Override
    public void onLoggedIn() {
        loggedIn = true;
        // The state is stored even when no user display fragment is present; the fragment is only
        // notified if found.
        UserDisplayFragment fragment = getUserDisplayFragment();
        if(fragment != null)
            fragment.onLogin();
    }

    @Override
    public void onLoggedOut() {
        loggedIn = false;
        UserDisplayFragment fragment = getUserDisplayFragment();
        if(fragment != null)
            fragment.onLogout();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if(drawerListener != null) drawerListener.onDrawerStateChanged(newState);
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        // The toggle is updated before the extra listener, so its indicator follows the slide
        // offset, and both see the same event.
        if(drawerToggle != null)
            drawerToggle.onDrawerSlide(drawerView, slideOffset);

        if(drawerListener != null) drawerListener.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        if(drawerToggle != null) drawerToggle.onDrawerClosed(drawerView);
        if(drawerListener != null) drawerListener.onDrawerClosed(drawerView);
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        if(drawerToggle != null) drawerToggle.onDrawerOpened(drawerView);
        if(drawerListener != null) drawerListener.onDrawerOpened(drawerView);
    }

    public void setDrawerListener(@Nullable DrawerLayout.DrawerListener listener) {
        drawerListener = listener;
    }

    /**
     * Does nothing without a toggle; otherwise aligns the indicator with the drawer's current open
     * state, for example after the activity is restored.
     */
    public void syncDrawerToggle() {
        if(drawerToggle != null) drawerToggle.syncState();
    }

    /** The other name of setContentLayout. */
    public void setLayout(int resourceId) {
        setContentLayout(resourceId);
    }

    /** The screen's layout in the frame; the screen hears the drawer's events. */
    public void inflateLayout(int resourceId) {
        setContentLayout(resourceId);
        // The screen listener is set after the content is inflated and replaces any listener set
        // earlier.
        listenOnScreen();
    }

    /** Adds the end-side filter menu; the screen hears the drawer's events. */
    public void attach() {
        addFilterMenu();
        listenOnScreen();
    }

    private void listenOnScreen() {
        // Activities that are not BaseActivity2 leave the current listener untouched.
        if (authenticationAwareActivity.getActivity() instanceof BaseActivity2) {
            attach((BaseActivity2) authenticationAwareActivity.getActivity());
        }
    }

    /** The screen given hears the drawer's slide, open and close. */
    public void attach(BaseActivity2 screen) {
        // State changes are not passed to the screen, because SimpleDrawerListener leaves that
        // callback empty.
        setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                screen.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                screen.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                screen.onDrawerClosed(drawerView);
            }
        });
    }

    /** Locks the filter menu closed, or unlocks it. */
    public void setFilterLocked(boolean locked) {
        setRightDrawerLocked(locked);
    }

    /** The filter was cleared: its menu closes. */
    public void resetFilter() {
        // Only the end drawer is affected; the start menu keeps its state.
        if (drawerLayout.isDrawerOpen(8388613)) {
            drawerLayout.closeDrawer(8388613);
        }
    }

    /** The top-level screen the drawer's menu marks, or null. */
    public Class<?> getMenuParentClass() {
        return getParentActivity();
    }
}
