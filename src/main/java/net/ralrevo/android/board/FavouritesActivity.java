/*
 * Runs a tabbed favourites screen. onCreate injects dependencies and builds a
 * FavouritesTabHandler. It gives that handler's view pager a FavouritesPagerAdapter, links the tab
 * layout to the pager with custom text views, selects the first tab, registers a
 * permission-guarded refresh receiver and creates the consent handler. Later callbacks all steer
 * that same tab handler: a result for request code 30, a "startTab" extra seen in onResume, the
 * mark-all menu action and the static applySubscription. onDestroy unregisters the receiver and
 * releases the handler.
 */
package net.ralrevo.android.board;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import compat.ColorCompat;

import b6.ActivityComponent;
import b6.BaseActivity2;
import b6.FontHelper;

import c5.ConsentHandler;
import c5.ConsentManager;
import c5.ConsentPreferences;

import com.google.android.material.tabs.TabLayout;

import d6.ViewTracker;

import g7.ContentType;
import g7.FavouritesPagerAdapter;
import g7.FavouritesReceiver;
import g7.TabFragment;
import g7.TabType;

import i6.TrackingHandler;

import net.ralrevo.android.board.consent.ui.ConsentBannerActivity;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.favourites.FavouritesTabHandler;

import w7.RefreshController;

public class FavouritesActivity extends BaseActivity2 {

    /**
     * Expected to be set by getComponent().inject(this) in onCreate; onResume calls it without a
     * null check.
     */
    public ViewTracker lifecycleTracker;

    /**
     * Receives the screen layout in onCreate and is handed out by getNavigationDrawer.
     */
    public MTNavigationDrawer navigationDrawer;

    /**
     * Built lazily by getComponent and cleared in onDestroy, so a later call builds a new
     * component.
     */
    private ActivityComponent component;

    /**
     * Owns the view pager and tab layout; it is null until onCreate creates it, which is why the
     * callbacks check it first.
     */
    private FavouritesTabHandler favouritesTabHandler;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private FavouritesReceiver favouritesBroadcastReceiver;

    /**
     * Refreshed only when onAuthenticationChanged reports a login.
     */
    public RefreshController searchController;

    /**
     * Created at the end of onCreate and read in onPostCreate, so onCreate must have run first.
     */
    private ConsentHandler consentHandler;

    @Override
    public final ActivityComponent getComponent() {
        if (component == null) {
            component = BoardApplication.createActivityComponent(this, null);
        }

        return component;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On result from the subscription screen
        if (requestCode == 30) {
            // If activity not finished
            if (!isFinishing() && favouritesTabHandler != null) {
                // A result without an intent counts as having no subscription type.
                String subscriptionTypeName = data == null ? null : data.getStringExtra("subscriptionType");
                // No type given: refresh all tabs
                if (subscriptionTypeName == null) {
                    for (TabFragment fragment : favouritesTabHandler.getFragments()) {
                        fragment.refresh();
                    }
                } else {
                    // Change tab
                    favouritesTabHandler.selectType(ContentType.valueOf(subscriptionTypeName));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because the next line uses the injected navigationDrawer.
        getComponent().inject(this);

        navigationDrawer.setLayout(R.layout.favourites_activity);

        TrackingHandler trackingHandler = getTrackingHandler();

        favouritesTabHandler = new FavouritesTabHandler(this, trackingHandler);
        Context context = getApplicationContext();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FavouritesPagerAdapter adapter = new FavouritesPagerAdapter(context, supportFragmentManager);
        favouritesTabHandler.getViewPager().setAdapter(adapter);
        favouritesTabHandler.getViewPager().addOnPageChangeListener(favouritesTabHandler);
        // Keeps up to two pages on each side of the visible page alive, so nearby tabs are not
        // rebuilt on each swipe.
        favouritesTabHandler.getViewPager().setOffscreenPageLimit(2);
        context = getApplicationContext();

        // setupWithViewPager creates one tab per adapter page from the page titles, so the loop
        // below sees the adapter's page count.
        favouritesTabHandler.tabLayout.setupWithViewPager(favouritesTabHandler.getViewPager());
        ColorStateList tabColor = ColorCompat.getColorStateList(context.getResources(), R.color.apptheme_tab_text_color, null);
        favouritesTabHandler.tabLayout.setTabTextColors(tabColor);

        // Custom tab views with the themed text colour and medium font
        int tabCount =  favouritesTabHandler.tabLayout.getTabCount();
        for (int currentTab = 0; currentTab < tabCount; currentTab++) {

            TabLayout.Tab tab = favouritesTabHandler.tabLayout.getTabAt(currentTab);
            if (tab != null) {

                TextView customTabView = new TextView(context);
                customTabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                customTabView.setTextColor(tabColor);

                // The title comes from the adapter for the same index; the text stays null if the
                // pager has no adapter.
                customTabView.setText(favouritesTabHandler.getViewPager().getAdapter() == null ? null : favouritesTabHandler.getViewPager().getAdapter().getPageTitle(currentTab));
                customTabView.setGravity(Gravity.CENTER);
                customTabView.setAllCaps(true);
                FontHelper.applyFont(FontHelper.FontWeight.medium, customTabView);

                tab.setCustomView(customTabView);
            }
        }

        // Default tab
        favouritesTabHandler.selectTab(0);

        // Only senders holding the refresh permission can trigger the receiver
        favouritesBroadcastReceiver = new FavouritesReceiver(this);
        // The permission string restricts senders to apps holding it. onDestroy unregisters it.
        registerReceiver(favouritesBroadcastReceiver, new IntentFilter(FavouritesReceiver.getRefreshAction()), "net.ralrevo.android.board.permission.REFRESH_FAVOURITES", null);

        // The consent manager reads its state from preferences tied to the application context.
        Context appContext = getApplicationContext();
        ConsentPreferences cp = new ConsentPreferences(appContext);
        this.consentHandler = new ConsentManager(cp);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Show the consent banner when needed
        if (consentHandler.shouldShowConsentBanner()) {
            startActivity(new Intent(this, ConsentBannerActivity.class));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        lifecycleTracker.onResume();

        // Jump to the requested tab
        Intent intent = getIntent();
        String startTabName = intent.getStringExtra("startTab");
        if (startTabName != null && favouritesTabHandler != null) {
            // TabType.valueOf throws IllegalArgumentException for an unknown name. For example, a
            // tab whose getIndex is 1 scrolls the pager smoothly to page 1.
            TabType tabType = TabType.valueOf(startTabName);
            int index = tabType.getIndex();
            favouritesTabHandler.getViewPager().setCurrentItem(index, true);
            // Removing the extra stops later resumes from jumping back to this tab.
            intent.removeExtra("startTab");
        }
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    @Override
    public final void onAuthenticationChanged(boolean authenticated) {
        if (authenticated) {
            searchController.refresh();
        }
    }

    @Override
    public final boolean hasDrawer() {
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favourites_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // The receiver is unregistered whenever the activity is destroyed.
        if (favouritesBroadcastReceiver != null) {
            // The null check covers a destroy that comes before onCreate reached registration.
            unregisterReceiver(favouritesBroadcastReceiver);
        }

        if (favouritesTabHandler != null) {
            favouritesTabHandler.release();
        }

        component = null;

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the following onResume read the new "startTab" extra.
        setIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Mark all item
        if (item.getItemId() == R.id.favourites_activity_mark_all_as_read_action) {
            if (favouritesTabHandler != null) {
                // Does nothing if the tab handler was never created.
                favouritesTabHandler.markAllAsRead();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets outside code select a content type through the private handler; nothing happens while
     * the activity is finishing or before onCreate.
     */
    public static void applySubscription(FavouritesActivity via, ContentType type) {
        if (!via.isFinishing() && via.favouritesTabHandler != null) {
            via.favouritesTabHandler.selectType(type);
        }
    }
}
