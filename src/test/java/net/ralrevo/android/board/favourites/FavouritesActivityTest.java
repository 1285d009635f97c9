/*
 * Walks from the startup screen into the favourites screen and through its tabs, against a local
 * forum server prepared with consent. Preferences are seeded first so that startup skips the
 * tutorial and goes to favourites. Once its dialog is dismissed, the next started activity is that
 * screen, which is then built from the same intent. Tabs are reached through the view pager, their
 * adapters are polled until the server's data arrives, and items are opened by position. At the
 * end, one more screen is built and recreated to count the refresh receivers.
 */
package net.ralrevo.android.board.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import forum.ForumServer;
import g7.FavouritesAdapter;
import g7.FavouritesBaseFragment;
import g7.FavouritesReceiver;
import net.ralrevo.android.board.BrowseBlogActivity;
import net.ralrevo.android.board.FavouritesActivity;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.StartupActivity;
import net.ralrevo.android.board.favourites.stack.FavouritesViewThreadActivity;
import r6.IntentKeys;
import threads.FavouritesThreadDisplayObject;
import x8.RxBackend;

@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {
    private ForumServer server;

    @Before
    public void start() throws Exception {
        server = ForumFixture.startWithConsent();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The tab with the content type, shown. */
    private static FavouritesBaseFragment page(FavouritesActivity activity, g7.ContentType type) {
        ViewPager pager = activity.findViewById(R.id.favourites_view_pager);
        // The pager position is taken to be the ordinal of the content type.
        pager.setCurrentItem(type.ordinal(), false);
        shadowOf(Looper.getMainLooper()).idle();
        return (FavouritesBaseFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FavouritesBaseFragment && ((FavouritesBaseFragment) fragment).getContentType() == type)
                .findFirst().get();
    }

    /** The list of the tab with the content type, shown. */
    private static FavouritesAdapter list(FavouritesActivity activity, g7.ContentType type) {
        return (FavouritesAdapter) ((RecyclerView) page(activity, type).requireView().findViewById(R.id.favourites_fragment_list)).getAdapter();
    }

    @Test
    public void startScreenShowsTheUsersFavouritesWhichOpenAndAreMarkedRead() throws Exception {
        // A signed-in session token, so the favourites shown are this user's.
        RuntimeEnvironment.getApplication().getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(RxBackend.KEY_TOKEN, server.signIn("Kalle_A4", "geheim123")).commit();
        // Marks the tutorial as seen and sets the main activity choice to 1, which sends startup
        // on to the favourites screen, as the assertion below shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("tutorial_states", Context.MODE_PRIVATE).edit()
                .putBoolean("net.ralrevo.android.board.tutorial.TutorialActivity", true).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("main_activity", Context.MODE_PRIVATE).edit()
                .putInt("mainActivity", 1).commit();
        Robolectric.buildActivity(StartupActivity.class).setup();
        // Startup shows a dialog; dismissing it and idling lets startup continue.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is read from the application's queue.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FavouritesActivity.class.getName(), start.getComponent().getClassName());

        FavouritesActivity favourites = Robolectric.buildActivity(FavouritesActivity.class, start).setup().get();
        FavouritesAdapter threads = list(favourites, g7.ContentType.threads);
        ForumFixture.await(() -> threads.getItemCount() == 1);
        FavouritesThreadDisplayObject thread = (FavouritesThreadDisplayObject) threads.getItem(0);
        assertEquals("F30 320d: Drallklappen ausbauen – ja oder nein?", thread.getThreadTitle());
        assertTrue(thread.isUnread());

        shadowOf(favourites).clickMenuItem(R.id.favourites_activity_mark_all_as_read_action);
        // Mark-all-as-read reaches the server asynchronously, so the item is fetched from the
        // adapter again on every poll.
        ForumFixture.await(() -> !((FavouritesThreadDisplayObject) threads.getItem(0)).isUnread());

        FavouritesBaseFragment page = (FavouritesBaseFragment) favourites.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FavouritesBaseFragment).findFirst().get();
        // A click at position 0 of the first favourites fragment in the manager's list opens
        // thread 104.
        page.onPositionClick(0, null);
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(FavouritesViewThreadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(104, opened.getIntExtra("threadId", -1));

        FavouritesAdapter boards = list(favourites, g7.ContentType.boards);
        ForumFixture.await(() -> boards.getItemCount() == 1);
        FavouritesAdapter blogs = list(favourites, g7.ContentType.blogs);
        ForumFixture.await(() -> blogs.getItemCount() == 1);
        // The adapters are distinct objects, so each tab keeps its own list.
        assertFalse(boards == blogs);
        // the blog opens on the page the server serves for it
        page(favourites, g7.ContentType.blogs).onPositionClick(0, null);
        Intent blog = shadowOf(favourites).getNextStartedActivity();
        assertEquals(BrowseBlogActivity.class.getName(), blog.getComponent().getClassName());
        // Fetches the URL handed to the blog screen and checks that the server serves the blog's
        // page there.
        try (InputStream in = new URL(blog.getStringExtra(IntentKeys.EXTRA_URL)).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>Schraubertagebuch</title>"));
        }

        // turned, a screen listens for refreshes once
        Intent refresh = new Intent(FavouritesReceiver.getRefreshAction());
        // Receivers are counted first, so the check holds whatever earlier screens registered.
        int listening = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size();
        // Recreate destroys the activity and builds it again. A net gain of exactly one receiver
        // means the destroyed instance's registration did not remain alongside the new one.
        Robolectric.buildActivity(FavouritesActivity.class, start).setup().recreate();
        assertEquals(listening + 1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size());
    }
}
