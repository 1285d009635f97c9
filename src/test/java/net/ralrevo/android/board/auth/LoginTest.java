/*
 * Tests the password login screen and the screens that send signed-out users to it, each against
 * the local forum server from ForumServerTestBase. The first test takes a login from a disabled
 * button, through a rejected password, to a sign-in that forwards to a requested follow-up screen,
 * and then logs out again. The second covers the recovery link and the login-required screen. The
 * third hands a Play services credential result back by hand. The tests that sign in check success
 * on both sides: the token in the session preferences and the server's answer to /api/users/me for
 * that token.
 */
package net.ralrevo.android.board.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.credentials.Credential;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.auth.login.LoginActivity;
import net.ralrevo.android.board.auth.login.LoginRequiredActivity;
import net.ralrevo.android.board.auth.registration.RegistrationAvatarActivity;
import x8.RxBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ForumServerTestBase {

    private LoginActivity login(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void loginHandlesEmptyFieldsAndWrongPasswordThenSignsInGoesOnAndShowsTheUser() throws Exception {
        // The login screen takes the class to open after sign-in plus a Bundle of extras for it;
        // the display name put here must reach the started screen.
        Bundle extras = new Bundle();
        extras.putString("extra.displayName", "Kalle_A4");
        LoginActivity activity = login(new Intent(app, LoginActivity.class)
                .putExtra("extra.activityToLaunch", RegistrationAvatarActivity.class).putExtra("extra.launchExtras", extras));
        EditText name = activity.findViewById(R.id.login_fragment_username);
        EditText password = activity.findViewById(R.id.login_fragment_password);
        Button button = activity.findViewById(R.id.login_fragment_login_button);

        name.setText("Kalle_A4");
        // Idling lets any pending updates from the text change run before the button state is
        // read; with the password still empty the button must stay disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a field is empty", button.isEnabled());
        password.setText("falsch");
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong password must show up as a toast and leave no token stored.
        button.performClick();
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.login_error_wrong_credentials), ShadowToast.getTextOfLatestToast());
        assertNull(token());

        password.setText("geheim123");
        button.performClick();
        // On success the screen finishes and starts the follow-up screen it was given, passing the
        // launch extras along to it.
        until(activity::isFinishing);
        Intent next = started(activity, RegistrationAvatarActivity.class);
        assertEquals("Kalle_A4", next.getStringExtra("extra.displayName"));
        // The token is kept in a local so the server can still be asked with it after logout
        // clears the stored copy.
        String token = token();
        assertTrue(get(server.baseUrl() + "/api/users/me", token).contains("\"displayName\":\"Kalle_A4\""));

        LoginRequiredActivity drawerScreen = Robolectric.buildActivity(LoginRequiredActivity.class).setup().get();
        TextView header = drawerScreen.findViewById(R.id.navigation_drawer_menu_account_name);
        until(() -> "Kalle_A4".contentEquals(header.getText()));

        // Logout clears the stored token asynchronously; afterwards the server answers the old
        // token with the body null, so the session no longer counts on the server either.
        activity.accountStore.logout();
        until(() -> token() == null);
        assertEquals("null", get(server.baseUrl() + "/api/users/me", token));
    }

    @Test
    public void forgotPasswordOpensTheRecoveryPageAndLoginRequiredLeadsToLogin() throws Exception {
        LoginActivity activity = login(new Intent(app, LoginActivity.class));
        activity.findViewById(R.id.login_fragment_forgot_password).performClick();
        // Forgot password leaves the app: it starts an ACTION_VIEW intent for the server's
        // recovery page, and a direct fetch confirms that the page exists.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "/password/recover.html", browser.getDataString());
        assertTrue(get(browser.getDataString(), null).contains("Forgot your password?"));

        // The login-required screen passes its own follow-up class on to the login screen, so the
        // user still lands there after signing in.
        LoginRequiredActivity required = Robolectric.buildActivity(LoginRequiredActivity.class,
                new Intent(app, LoginRequiredActivity.class).putExtra("extra.activityToLaunch", RegistrationAvatarActivity.class)).setup().get();
        assertEquals(app.getString(R.string.login_required_text), ((TextView) required.findViewById(R.id.login_required_text)).getText().toString());
        required.findViewById(R.id.login_required_button).performClick();
        assertEquals(RegistrationAvatarActivity.class, started(required, LoginActivity.class).getSerializableExtra("extra.activityToLaunch"));

        // signed out, the drawer's user header asks for login too
        required.getNavigationDrawer().onUserDisplayClicked();
        started(required, LoginActivity.class);
    }

    @Test
    public void withoutPlayServicesTheLastUserNameIsFilledInAndAPickedCredentialSignsIn() throws Exception {
        // The last user name is written under the lastUserName key before the screen is created,
        // so it is already there when the field is filled in.
        app.getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit().putString("lastUserName", "Kalle_A4").commit();
        LoginActivity activity = login(new Intent(app, LoginActivity.class));
        assertEquals("Kalle_A4", ((EditText) activity.findViewById(R.id.login_fragment_username)).getText().toString());
        // The screen must still be open once its startup work has run, since a filled-in name
        // alone does not sign anyone in.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // What Play services hands back (request 111) when the user picked a stored credential
        Credential credential = new Credential.Builder("Sabine.Golf7").setPassword("geheim123").build();
        // The result goes to the activity directly, with the credential under the key Play
        // services uses; its id and password sign in, and the screen finishes with RESULT_OK.
        activity.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("com.google.android.gms.credentials.Credential", credential));
        until(activity::isFinishing);
        assertTrue(get(server.baseUrl() + "/api/users/me", token()).contains("\"displayName\":\"Sabine.Golf7\""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
