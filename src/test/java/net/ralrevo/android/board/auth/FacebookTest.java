/*
 * Runs the Facebook sign-in flow from start to end against the local forum server that
 * ForumServerTestBase starts and points the app at. signInOnThePage opens the login screen and
 * lets its fragment launch the web sign-in page. It then sends the server's confirm form itself,
 * passes the resulting redirect through the page's WebViewClient, and hands the page's result to
 * the fragment. Both tests build on that shared start. In the first, the login screen finishes
 * with a session stored. In the second, the app moves to the registration screen, which must
 * reject a taken name before it accepts a free one.
 */
package net.ralrevo.android.board.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import m.a.a.a.m.g.FacebookToken;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.auth.login.FacebookWebLoginActivity;
import net.ralrevo.android.board.auth.login.LoginActivity;
import net.ralrevo.android.board.auth.login.LoginFragment;
import net.ralrevo.android.board.auth.login.LoginRequiredActivity;
import net.ralrevo.android.board.auth.registration.FacebookRegistrationActivity;
import net.ralrevo.android.board.auth.registration.RegistrationAvatarActivity;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest extends ForumServerTestBase {

    /** Opens the Facebook sign-in page from the login screen, signs in there as name and hands the auth code back (request 41). */
    private LoginActivity signInOnThePage(String name) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_fragment);
        fragment.loginController.loginWithFacebook(fragment);
        Intent pageIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity(); // the same start, in the list of all starts
        String pageUrl = pageIntent.getStringExtra("extra.authCodeUrl");
        // The page is built from the very intent the fragment sent, so it reads the same authorize
        // URL extra and must load exactly that URL into its web view.
        FacebookWebLoginActivity page = Robolectric.buildActivity(FacebookWebLoginActivity.class, pageIntent).setup().get();
        WebView webView = page.getWebView();
        assertEquals(pageUrl, shadowOf(webView).getLastLoadedUrl());
        // The shadow web view only records the URL, so fetching it directly is what shows that the
        // server really serves the sign-in form there.
        assertTrue(get(pageUrl, null).contains("Sign in with Facebook"));

        // the page's form, as the user sends it: the server sends the browser back with a code
        String back = get(server.baseUrl() + "/facebook/authorize/confirm?redirect_uri="
                + Uri.parse(pageUrl).getQueryParameter("redirect_uri") + "&name=" + Uri.encode(name), null);
        // Returning true means the page's WebViewClient takes over the redirect to the
        // redirect_uri instead of letting the web view load it; the page then finishes with
        // RESULT_OK, as the next two assertions check.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, back));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Robolectric does not route the page's result to the login screen by itself, so the test
        // hands it to the fragment directly, under the request code the fragment expects.
        fragment.onActivityResult(41, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        return activity;
    }

    @Test
    public void aKnownFacebookAccountSignsIn() throws Exception {
        LoginActivity activity = signInOnThePage("Sabine Golf");
        // The code exchange and the session fetch answer on the main looper, so until keeps idling
        // it; the screen finishing is the sign that the session is stored.
        until(activity::isFinishing);
        // The server maps this sign-in to an account whose display name differs from the name
        // given on the page, so the stored token must belong to that existing forum user and not
        // to a new one.
        assertTrue(get(server.baseUrl() + "/api/users/me", token()).contains("\"displayName\":\"Sabine.Golf7\""));
    }

    @Test
    public void aNewFacebookAccountRegistersWithAFreeUserNameThenSignsIn() throws Exception {
        LoginActivity activity = signInOnThePage("Neu Fahrer");
        // A one-element array lets the lambda store the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The sign-in page's start was already drained inside signInOnThePage, so the first start
        // seen here is the one made after the server answered the code.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(FacebookRegistrationActivity.class.getName(), next[0].getComponent().getClassName());
        // The registration screen receives the whole Facebook token as a parcelable, and the name
        // in that token seeds the user-name field.
        assertEquals("Neu Fahrer", next[0].<FacebookToken>getParcelableExtra("extra.FacebookToken").getName());

        FacebookRegistrationActivity registration = Robolectric.buildActivity(FacebookRegistrationActivity.class, next[0]).setup().get();
        EditText name = registration.findViewById(R.id.registration_facebook_username);
        assertEquals("Neu Fahrer", name.getText().toString());
        // A name the server already holds must come back as a field error rather than finishing
        // the screen; until waits for the asynchronous answer.
        name.setText("Kalle_A4");
        registration.findViewById(R.id.registration_facebook_button).performClick();
        until(() -> name.getError() != null);
        assertEquals("This user name is already taken.", name.getError().toString());

        // Resubmitting the Facebook name, which is free, completes registration: the screen
        // finishes, hands the chosen display name on to the avatar step, and leaves a token that
        // the server resolves to the new user.
        name.setText("Neu Fahrer");
        registration.findViewById(R.id.registration_facebook_button).performClick();
        until(registration::isFinishing);
        assertEquals("Neu Fahrer", started(registration, RegistrationAvatarActivity.class).getStringExtra("extra.displayName"));
        assertTrue(get(server.baseUrl() + "/api/users/me", token()).contains("\"displayName\":\"Neu Fahrer\""));

        // the drawer's header reads the new user (with the address Facebook hands on)
        LoginRequiredActivity drawerScreen = Robolectric.buildActivity(LoginRequiredActivity.class).setup().get();
        TextView header = drawerScreen.findViewById(R.id.navigation_drawer_menu_account_name);
        // A freshly created screen reads only the stored session, so its header filling in shows
        // that the new account outlives the registration screen.
        until(() -> "Neu Fahrer".contentEquals(header.getText()));
    }
}
