/*
 * Tests the in-app forum browser screen using ForumFixture's server and the WebScreens helpers for
 * starting screens, signing in and clicking links in the web view. The first test covers three
 * things: loading a thread by id and page or by full URL, whether a session cookie is present for
 * each sign-in state, and which links the screen takes over from the web view. The second test
 * works through the options menu on a profile page.
 */
package net.ralrevo.android.board.browser;

import static net.ralrevo.android.board.browser.WebScreens.click;
import static net.ralrevo.android.board.browser.WebScreens.start;
import static net.ralrevo.android.board.browser.WebScreens.signIn;
import static net.ralrevo.android.board.browser.WebScreens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import forum.ForumServer;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.auth.login.LoginActivity;
import net.ralrevo.android.board.messages.CreatePrivateMessageActivity;
import net.ralrevo.android.board.quickpost.QuickpostActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowseContentActivityTest {
    private ForumServer server;

    @Before
    public void startServer() throws Exception {
        server = ForumFixture.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loadsTheGivenPageAndHandsReplyLinksToQuickpost() {
        signIn(server, null);
        // Given a thread id and page, the screen builds the thread URL with a page query itself;
        // given completeUrl, it loads that URL as is.
        BrowseContentActivity anonymous = start(BrowseContentActivity.class, new Intent().putExtra("threadId", 100).putExtra("threadPage", 2));
        assertEquals(server.baseUrl() + "/forum/thread/100?page=2", web(anonymous).getLastLoadedUrl());
        // With nobody signed in there is no cookie for the server, and requestLogin starts the
        // login screen for a result.
        assertNull(CookieManager.getInstance().getCookie(server.baseUrl()));
        anonymous.requestLogin();
        assertEquals(LoginActivity.class.getName(), shadowOf(anonymous).getNextStartedActivityForResult().intent.getComponent().getClassName());

        signIn(server, "Kalle_A4");
        String thread = server.baseUrl() + "/forum/thread/100";
        BrowseContentActivity screen = start(BrowseContentActivity.class, new Intent().putExtra("completeUrl", thread));
        assertEquals(thread, web(screen).getLastLoadedUrl());
        // Once a user is signed in, the web view's CookieManager holds a session cookie for the
        // server.
        assertTrue(CookieManager.getInstance().getCookie(server.baseUrl()).contains("session="));

        // A reply link of the page opens the quickpost screen, which hands back the page to show
        assertTrue(click(screen, server.baseUrl() + "/forum/aktion/EditPost.html?threadId=100&quotePostId=1001&nativeAppEditor=1"));
        ShadowActivity.IntentForResult quickpost = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(QuickpostActivity.class.getName(), quickpost.intent.getComponent().getClassName());
        assertEquals(100, quickpost.intent.getIntExtra("threadId", 0));
        assertEquals(1001, quickpost.intent.getIntExtra("quotePostId", 0));
        String lastPage = server.baseUrl() + "/forum/thread/100?page=-1";
        // The data URI of the quickpost result becomes the next page loaded, exactly as handed
        // back, query included.
        shadowOf(screen).receiveResult(quickpost.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(lastPage)));
        assertEquals(lastPage, web(screen).getLastLoadedUrl());

        // Other links, and every link of a screen that suppresses native views, stay in the web view
        assertFalse(click(screen, server.baseUrl() + "/profile/2"));
        // Clearing what was recorded so far keeps the null check below about the suppressed screen
        // alone.
        shadowOf(screen).clearNextStartedActivities();
        // With suppressNativeViews the same editor link stays in the web view, and nothing is
        // started.
        BrowseContentActivity web = start(BrowseContentActivity.class, new Intent().putExtra("completeUrl", thread).putExtra("suppressNativeViews", true));
        assertFalse(click(web, server.baseUrl() + "/forum/aktion/EditPost.html?threadId=100&nativeAppEditor=1"));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void menuReloadsSharesAndWritesToTheUserShown() {
        signIn(server, "Kalle_A4");
        String profile = server.baseUrl() + "/profile/2";
        BrowseContentActivity screen = start(BrowseContentActivity.class, new Intent().putExtra("completeUrl", profile));

        // The refresh item reloads the web view exactly once.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(R.id.browse_activities_refresh_action)));
        assertEquals(1, web(screen).getReloadInvocations());

        // The message item takes the user id from the profile path shown, 2 for the profile page
        // here, and passes it as writeToUserId.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(R.id.browse_activities_write_private_message_action)));
        Intent message = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreatePrivateMessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals(2, message.getIntExtra("writeToUserId", 0));

        // Share wraps an intent in a chooser, and the EXTRA_TEXT of that inner intent is the URL
        // of the page shown.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(R.id.browse_activities_share_action)));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(profile, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
