/*
 * Drives the board overview screen under Robolectric against a forum server that ForumFixture
 * starts before each test and that is stopped afterwards. The first test goes from the startup
 * screen to the overview and its search item, with consent, tutorial state and start-screen choice
 * preset in shared preferences. The second checks the drawer header's account name, first with no
 * session token and then with one. The third checks that the consent banner is started over the
 * overview, follows its privacy link and accepts it, then expects the overview to be rebuilt
 * without a new banner. Started screens are read from the application's queue of started intents,
 * and each read takes one intent off it.
 */
package net.ralrevo.android.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import c5.ConsentPreferences;
import forum.ForumServer;
import net.ralrevo.android.board.consent.ui.ConsentBannerActivity;
import net.ralrevo.android.board.legal.PrivacyActivity;
import net.ralrevo.android.board.search.SearchActivity;
import x8.RxBackend;

@RunWith(RobolectricTestRunner.class)
public class BoardOverviewActivityTest {
    private ForumServer server;

    @Before
    public void startServer() throws Exception {
        // ForumFixture.start binds the server to port 0, so the system picks a free port, and
        // commits its base URL to the environment preferences before any screen is built.
        server = ForumFixture.start();
    }

    @After
    public void stopServer() {
        // Running in @After means the server is stopped even when the test's assertions fail.
        server.stop();
    }

    /**
     * Commits the flag under ConsentPreferences.KEY_GIVEN in that class's own preferences; commit
     * writes synchronously, so a screen built right after already sees the value.
     */
    private static void giveConsent(boolean given) {
        new ConsentPreferences(RuntimeEnvironment.getApplication()).getSharedPreferences().edit()
                .putBoolean(ConsentPreferences.KEY_GIVEN, given).commit();
    }

    /**
     * Returns the next intent started through the application, or null when none is left; the
     * intent is removed from the queue, which the later assertNull checks depend on.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startHandsOnToTheOverviewWhoseSearchItemOpensSearch() {
        // With consent stored, the overview starts no banner, so the next started intent is the
        // overview itself and the later queue check is empty.
        giveConsent(true);
        // the tutorial was seen before; the start screen is the boards (2)
        RuntimeEnvironment.getApplication().getSharedPreferences("tutorial_states", Context.MODE_PRIVATE).edit()
                .putBoolean("net.ralrevo.android.board.tutorial.TutorialActivity", true).commit();
        // Start-screen choice under which the test expects StartupActivity to hand on to
        // BoardOverviewActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("main_activity", Context.MODE_PRIVATE).edit()
                .putInt("mainActivity", 2).commit();
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The startup screen shows a dialog in this environment, and the start only goes on once
        // it is dismissed and the main looper has run its posted work.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The startup screen must both start the overview and finish itself.
        Intent overviewIntent = nextStarted();
        assertEquals(BoardOverviewActivity.class.getName(), overviewIntent.getComponent().getClassName());
        assertTrue(startup.isFinishing());

        // Building from the intent the startup screen sent passes on any extras it carries, as a
        // real launch would.
        BoardOverviewActivity overview = Robolectric.buildActivity(BoardOverviewActivity.class, overviewIntent).setup().get();
        assertNotNull(overview.getSupportActionBar());
        assertNotNull(overview.findViewById(R.id.navigation_drawer_button_boards));
        // Nothing is queued after setup here, unlike the third test where building the overview
        // without consent starts the banner.
        assertNull(nextStarted());
        // clickMenuItem must report the click as handled, and the search item must then have
        // started SearchActivity.
        assertTrue(shadowOf(overview).clickMenuItem(R.id.board_navigation_search));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void drawerHeaderShowsTheSignedInUserFromTheServerOrTheAnonymousHint() throws Exception {
        giveConsent(true);
        // No session token is stored yet, so the header is expected to settle on the anonymous
        // hint.
        BoardOverviewActivity anonymous = Robolectric.buildActivity(BoardOverviewActivity.class).setup().get();
        TextView name = anonymous.findViewById(R.id.navigation_drawer_menu_account_name);
        // The header text arrives asynchronously, so ForumFixture.await runs the main looper for
        // up to 10 s until the text is non-empty before it is compared.
        ForumFixture.await(() -> name.getText().length() > 0);
        assertEquals(anonymous.getString(R.string.navigation_drawer_anonymous_user_hint), name.getText().toString());

        // The token returned by server.signIn goes into the session preferences under
        // RxBackend.KEY_TOKEN, so the overview built next must show the signed-in user's name.
        RuntimeEnvironment.getApplication().getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(RxBackend.KEY_TOKEN, server.signIn("Kalle_A4", "geheim123")).commit();
        BoardOverviewActivity signedIn = Robolectric.buildActivity(BoardOverviewActivity.class).setup().get();
        TextView signedInName = signedIn.findViewById(R.id.navigation_drawer_menu_account_name);
        // await fails with its own message when the name never appears, so this line is the
        // assertion.
        ForumFixture.await(() -> "Kalle_A4".contentEquals(signedInName.getText()));
    }

    @Test
    public void consentBannerComesOverTheOverviewUntilAnsweredAndTheOverviewRefreshes() {
        // No consent is stored in this test, so setup must start the banner. The controller is
        // kept because the check at the end expects overview.get() to return a new instance after
        // the refresh.
        ActivityController<BoardOverviewActivity> overview = Robolectric.buildActivity(BoardOverviewActivity.class).setup();
        BoardOverviewActivity first = overview.get();
        Intent bannerIntent = nextStarted();
        assertEquals(ConsentBannerActivity.class.getName(), bannerIntent.getComponent().getClassName());

        ConsentBannerActivity banner = Robolectric.buildActivity(ConsentBannerActivity.class, bannerIntent).setup().get();
        // Back must not close the banner while consent is unanswered.
        banner.onBackPressed();
        assertTrue(!banner.isFinishing());
        // the privacy link opens the privacy screen, which loads the server's privacy page
        Spanned text = (Spanned) banner.consentText.getText();
        // The first clickable span of the consent text is taken as the privacy link, and its
        // onClick is called directly since no touch is simulated.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(banner.consentText);
        Intent privacyIntent = shadowOf(banner).getNextStartedActivity();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, privacyIntent).setup().get();
        assertEquals(privacy.environmentConfiguration.getBaseUrl() + "/inhalt/Privacy.html", shadowOf(privacy.webView).getLastLoadedUrl());
        // The main looper is idled after the click so that work posted by the accept button has
        // run before the banner's state and the stored consent are checked.
        banner.acceptButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.isFinishing());
        assertTrue(new ConsentPreferences(RuntimeEnvironment.getApplication()).isConsentGiven());

        // onConsentUpdated refreshed the overview: built anew, and without a banner this time
        assertNotSame(first, overview.get());
        // The rebuilt overview queued no second banner, and a further fresh overview starts none
        // either, because consent is now stored.
        assertNull(nextStarted());
        Robolectric.buildActivity(BoardOverviewActivity.class).setup();
        assertNull(nextStarted());
    }
}
