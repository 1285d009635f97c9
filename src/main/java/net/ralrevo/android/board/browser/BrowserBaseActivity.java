/*
 * Base for activities that show forum pages in a BrowserFragment, with a navigation drawer,
 * toolbar menu, analytics and session handling around it. onCreate injects dependencies, lets
 * subclasses adjust the intent through prepareIntent, sets the drawer layout, reuses or adds the
 * fragment under getFragmentTag and binds the toolbar. Navigation goes through the fragment's
 * WebNavigator, and URL changes are pushed to the menu handler so its actions use the page being
 * shown. Login and logout callbacks update the drawer and fragment, and reload anonymous content
 * only when the state changes as recorded in lastAuthenticationState.
 */
package net.ralrevo.android.board.browser;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebBackForwardList;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b6.ActivityComponent;
import b6.EnvironmentConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

import tasks.DelayedClaimTask;

import com.google.android.gms.analytics.HitBuilders;

import i6.TrackingHandler;

import session.SessionHost;
import k6.UserSession;

import links.LinkUtils;

import errors.WrappedException;

import provider.DefaultBrowserFragmentProvider;

import web.BrowserFragmentProvider;
import web.BrowserMenuHandler;
import web.WebNavigator;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.BrowseMessagesActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.drawer.UserDisplayFragment;
import net.ralrevo.android.board.messages.CreatePrivateMessageActivity;
import net.ralrevo.android.board.quickpost.QuickpostActivity;

public abstract class BrowserBaseActivity extends AppCompatActivity implements BrowserPresenter.BrowserCallbacks, SessionHost, BrowserPresenter.AuthStateListener {
    public static final int DEFAULT_MODE = 0;

    /**
     * analyticsTracker, webConfig, navigationHandler and navigationDrawer are read without null
     * checks in the methods below, so they must be set by the inject call at the start of onCreate
     * before any other use.
     */
    public TrackingHandler analyticsTracker;

    private ActivityComponent activityComponent;

    private BrowserFragment browserFragment;

    private BrowserFragmentProvider browserFragmentProvider = new DefaultBrowserFragmentProvider();

    public EnvironmentConfiguration webConfig;

    public UserSession navigationHandler;

    public MTNavigationDrawer navigationDrawer;

    public BrowserMenuHandler menuHandler;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Starts false; onLoggedIn and onLoggedOut set it last, so each callback compares against the
     * previous state before overwriting it.
     */
    private boolean lastAuthenticationState;

    /**
     * Read from the menuParentClass extra after prepareIntent, so a subclass can set that extra
     * there; subclasses may also override getMenuParentClass.
     */
    private Class<?> menuParent;

    @Override
    public final net.ralrevo.android.board.browser.BrowserPresenter createBrowserPresenter() {
        net.ralrevo.android.board.browser.BrowserPresenter rV = new net.ralrevo.android.board.browser.BrowserPresenter();
        rV.setCallbacks(this);
        if (getIntent().getBooleanExtra("suppressNativeViews", false)) {
            rV.suppressNativeViews();
        }
        return rV;
    }

    /**
     * Builds a URL carrying only a page number from the fragment's web configuration and loads it
     * on the fragment directly, bypassing the user-id check in loadUrl.
     */
    public final void loadPageNumber(int pageNumber) {
        BrowserFragment browserFragment = this.browserFragment;
        Integer page = pageNumber;
        Integer unset = null;
        String url = LinkUtils.buildUrl(browserFragment.webConfig, null, page, null, unset);
        browserFragment.loadUrl(url);
    }

    /**
     * Needs a thread id parsed from the current URL; without one nothing opens. Request code 20 is
     * matched in onActivityResult to load the URL the quickpost screen returns, and a null postId
     * opens the editor without a quote.
     */
    public final void openQuickpost(Integer postId) {
        String currentUrl = getCurrentUrl();
        Integer threadId = null;
        if (currentUrl != null) threadId = LinkUtils.getThreadIdFromUrl(currentUrl);
        if (threadId != null) {
            Intent intent = new Intent(this, QuickpostActivity.class);
            intent.putExtra("threadId", threadId);
            Class<?> parent = navigationDrawer.getParentActivity();
            if (parent != null) {
                intent.putExtra("menuParentClass", parent);
            }
            if (postId != null) {
                intent.putExtra("quotePostId", postId);
            }
            startActivityForResult(intent, 20);
        }
    }

    /**
     * Records every URL in the menu handler, then claims only EditPost.html pages carrying a
     * nativeAppEditor parameter by opening the native quickpost; all other URLs return false. For
     * example, EditPost.html?nativeAppEditor=1&quotePostId=42 opens quickpost quoting post 42.
     */
    @Override
    public boolean handleEditPostUrl(String url) {
        menuHandler.setCurrentUrl(url);
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        boolean rV;
        if (path != null && path.endsWith("EditPost.html") && uri.getQueryParameter("nativeAppEditor") != null) {
            String quotePostIdString = uri.getQueryParameter("quotePostId");
            if (quotePostIdString != null) {
                // A non-numeric quotePostId opens quickpost without a quoted post.
                Integer quotePostId = null;
                try {
                    quotePostId = Integer.parseInt(quotePostIdString);
                } catch (NumberFormatException e) {
                    // not a post id: nothing is quoted
                }
                openQuickpost(quotePostId);
            } else {
                openQuickpost(null);
            }
            rV = true;
        } else {
            rV = false;
        }
        return rV;
    }

    @Override
    public final void onLoggedOut() {
        navigationDrawer.onLoggedOut();
        // Anonymous pages reload only on a real logout, when the last known state was logged in,
        // so repeated logout callbacks do not reload again.
        if (isAnonymousContent() && lastAuthenticationState) {
            browserFragment.getNavigator().reload();
        }
        browserFragment.onUserLoggedOut();
        analyticsTracker.track(new HitBuilders.EventBuilder().setCategory("Browser").setAction("pageView").setLabel(getFragmentTag()));
        lastAuthenticationState = false;
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        MTNavigationDrawer i = navigationDrawer;
        // Fragments restored during super.onCreate attach before injection sets navigationDrawer,
        // so the null check skips the wiring then.
        if (i != null && fragment instanceof UserDisplayFragment) {
            ((UserDisplayFragment) fragment).setCallbacks(i);
        }
    }

    @Override
    public void onBackPressed() {
        BrowserFragment fragment = browserFragment;
        String url = null;
        // The URL one step back is read before goBack so the menu handler gets the page being
        // returned to; a current index of 3 gives the URL at index 2. With no history or no list,
        // url stays null and the default back handling runs.
        if (fragment.getNavigator().canGoBack()) {
            WebBackForwardList list = fragment.getNavigator().copyBackForwardList();
            if (list != null) {
                int i = list.getCurrentIndex() - 1;
                url = list.getItemAtIndex(i).getUrl();
                fragment.getNavigator().goBack();
            }
        }
        if (url == null) {
            super.onBackPressed();
        } else {
            menuHandler.setCurrentUrl(url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        // prepareIntent runs before any extra is read here or in a subclass onCreate, so the
        // extras it writes are seen everywhere.
        prepareIntent();
        menuParent = (Class) getIntent().getSerializableExtra("menuParentClass");
        menuHandler = new BrowserMenuHandler(this);
        // The layout must be in place before ButterKnife.bind, which looks up the toolbar in it.
        navigationDrawer.setContentLayout(R.layout.browser_activity);
        String tag = getFragmentTag();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment i = supportFragmentManager.findFragmentByTag(tag);
        // After recreation the fragment manager already holds the fragment under this tag, so it
        // is reused rather than added a second time.
        if (i == null || !BrowserFragment.class.isInstance(i)) {
            try {
                i = BrowserFragment.class.newInstance();
            } catch (Exception exception) {
                throw new WrappedException(exception);
            }
            FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
            backStackRecord.add(DEFAULT_MODE, i, tag);
            backStackRecord.commit();
        }
        browserFragment = (BrowserFragment) i;
        ButterKnife.bind(this);
        // The toolbar binding is optional and may be null; then setSupportActionBar is skipped,
        // and the action bar setup below only runs if one exists.
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
        }
        androidx.appcompat.app.ActionBar rV = getSupportActionBar();
        if (rV != null) {
            rV.setDisplayHomeAsUpEnabled(true);
            rV.show();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean rV;
        int itemId = item.getItemId();
        // In BrowseMessagesActivity the home item does not finish here but falls through to the
        // drawer and the default handling.
        boolean isNotMessageActivity = !(this instanceof BrowseMessagesActivity);
        if (isNotMessageActivity && itemId == android.R.id.home) {
            finish();
            rV = true;
        } else if (itemId == R.id.browse_activities_refresh_action) {
            browserFragment.getNavigator().reload();
            rV = true;
        } else if (itemId == R.id.browse_activities_quickpost_action) {
            openQuickpost(null);
            rV = true;
        } else if (itemId == R.id.browse_activities_write_private_message_action) {
            // The private-message action needs a user id parsed from the current URL; the item
            // counts as handled even when none is found and nothing starts.
            String url = getCurrentUrl();
            Integer userId = null;
            if (url != null) {
                userId = LinkUtils.getUserId(url);
            }
            if (userId != null) {
                Intent intent = new Intent(this, CreatePrivateMessageActivity.class);
                intent.putExtra("writeToUserId", userId);
                startActivity(intent);
            }
            rV = true;
        } else if (itemId == R.id.browse_activities_share_action) {
            BrowserMenuHandler handler = this.menuHandler;
            if (handler != null) {
                handler.shareUrl(getCurrentUrl());
            }
            rV = true;
        } else {
            rV = false;
        }

        // The drawer and the default handling only see items not handled above
        if (!rV && (navigationDrawer.handleMenuItemSelected(item) || super.onOptionsItemSelected(item))) {
            rV = true;
        }
        return rV;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-syncs the menu handler with the fragment's URL on each resume; a null URL leaves the
        // last value in place.
        String currentUrl = getCurrentUrl();
        if (currentUrl != null) {
            menuHandler.setCurrentUrl(currentUrl);
        }
    }

    @Override
    public void onLoggedIn() {
        navigationDrawer.onLoggedIn();
        // Mirrors onLoggedOut: anonymous pages reload only when the last known state was logged
        // out.
        if (isAnonymousContent() && !lastAuthenticationState) {
            browserFragment.getNavigator().reload();
        }
        browserFragment.onUserLoggedIn();
        analyticsTracker.track(new HitBuilders.EventBuilder().setCategory("Browser").setAction("pageView").setLabel(getFragmentTag()));
        lastAuthenticationState = true;
    }

    /**
     * Reports the last state seen through the login callbacks, not a fresh check of the session.
     */
    public final boolean isAuthenticated() {
        return lastAuthenticationState;
    }

    public abstract String getFragmentTag();

    public Class<?> getMenuParentClass() {
        return menuParent;
    }

    public final String getCurrentUrl() {
        return getWebNavigator().getUrl();
    }

    public final WebNavigator getWebNavigator() {
        return browserFragment.getNavigator();
    }

    /**
     * URLs from which a user id can be parsed load with a DelayedClaimTask for that URL; all
     * others load plainly, and the fragment's result is returned either way.
     */
    public final boolean loadUrl(String url) {
        Integer userId = LinkUtils.getUserId(url);
        if (userId != null) {
            return browserFragment.loadUrlWithCallback(url, new DelayedClaimTask(5, this, url));
        }
        return browserFragment.loadUrl(url);
    }

    /**
     * Hook run from onCreate before the menuParentClass and other extras are read; subclasses can
     * rewrite or add extras, or finish, here.
     */
    public void prepareIntent() {
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    /**
     * Created lazily from getMenuParentClass on the first call, so the parent class in effect at
     * that moment is the one used; onDestroy clears it.
     */
    @Override
    public final ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, getMenuParentClass());
        }
        return activityComponent;
    }

    @Override
    public boolean isAnonymousContent() {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The navigation handler gets the result first; only when it declines is request code 20
        // checked for a returned URI to load, and only then is super called.
        if (!navigationHandler.handleActivityResult(requestCode, resultCode)) {
            if (requestCode == 20 && resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    loadUrl(uri.toString());
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        navigationDrawer.onConfigurationChanged(newConfig);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menuHandler.populateMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        activityComponent = null;
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after super.onPostCreate so the drawer toggle syncs with the state restored by
        // then.
        navigationDrawer.syncDrawerToggle();
    }

    /**
     * Only the action bar title changes; super.setTitle is not called, so the window title is left
     * as it was.
     */
    @Override
    public final void setTitle(CharSequence title) {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public final void clearWebState() {
        navigationHandler.clear();
    }
}
