/*
 * Tests the registration screens against the local forum server: the e-mail form, the avatar step,
 * and the claim screen that chooses between e-mail and Facebook. The e-mail test first submits
 * values that fail on all three fields, then valid ones, and follows the new account through to
 * its profile avatar. The avatar test gets a token from the server's own sign-in and stores it
 * where the app reads the session. It then drives the pick, crop and upload chain by handing each
 * started screen's result to the fragment by hand, since Robolectric does not deliver results
 * between activities by itself.
 */
package net.ralrevo.android.board.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.auth.registration.EmailRegistrationActivity;
import net.ralrevo.android.board.auth.registration.RegistrationAvatarActivity;
import net.ralrevo.android.board.auth.registration.RegistrationClaimActivity;
import net.ralrevo.android.board.auth.registration.RegistrationConfirmedActivity;
import net.ralrevo.android.board.profile.ProfileActivity;
import x8.RxBackend;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends ForumServerTestBase {

    @Test
    public void emailRegistrationShowsTheServersFieldErrorsThenSignsInAndGoesOnToTheAvatar() throws Exception {
        EmailRegistrationActivity activity = Robolectric.buildActivity(EmailRegistrationActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.registration_email_username);
        EditText email = activity.findViewById(R.id.registration_email_address);
        EditText password = activity.findViewById(R.id.registration_email_password);
        name.setText("Kalle_A4");
        email.setText("kalle@example.de");
        password.setText("kurz");
        activity.findViewById(R.id.registration_email_button).performClick();
        // The test waits only for the password error and then reads all three, so every error must
        // already be set by the time that one appears.
        until(() -> password.getError() != null);
        assertEquals("This user name is already taken.", name.getError().toString());
        assertEquals("This e-mail address is already registered.", email.getError().toString());
        assertEquals("The password needs at least 8 characters.", password.getError().toString());
        assertNull(token());

        name.setText("Neu.Fahrer");
        email.setText("neu@example.de");
        password.setText("geheimgeheim");
        activity.findViewById(R.id.registration_email_button).performClick();
        // Valid values register and sign in in one step: the screen finishes, the avatar step gets
        // the new display name, and the stored token resolves to the new e-mail address.
        until(activity::isFinishing);
        assertEquals("Neu.Fahrer", started(activity, RegistrationAvatarActivity.class).getStringExtra("extra.displayName"));
        assertTrue(get(server.baseUrl() + "/api/users/me", token()).contains("\"email\":\"neu@example.de\""));
        // the new user's avatar, before one is uploaded: the server's 40-pixel image
        ImageView avatar = Robolectric.buildActivity(ProfileActivity.class).setup().get().findViewById(R.id.profile_fragment_avatar);
        // The profile loads its avatar asynchronously, so ForumFixture.await polls until the
        // drawable has arrived with the server's default width.
        ForumFixture.await(() -> avatar.getDrawable() != null && avatar.getDrawable().getIntrinsicWidth() == 40);
    }

    @Test
    public void theAvatarIsCroppedAndUploadedThenTheConfirmationEndsTheRegistration() throws Exception {
        // The token comes straight from the server's sign-in, so this test starts already logged
        // in without going through the login screen.
        app.getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(RxBackend.KEY_TOKEN, server.signIn("Kalle_A4", "geheim123")).commit();
        RegistrationAvatarActivity activity = Robolectric.buildActivity(RegistrationAvatarActivity.class,
                new Intent(app, RegistrationAvatarActivity.class).putExtra("extra.displayName", "Kalle_A4")).setup().get();
        assertEquals("Kalle_A4", ((TextView) activity.findViewById(R.id.registration_avatar_name)).getText().toString());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.registration_avatar_fragment);

        activity.findViewById(R.id.registration_avatar_pick_image).performClick();
        // Picking an image opens a chooser for a result; the test skips the chooser and hands a
        // picked file back itself.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        File picked = new File(app.getCacheDir(), "picked.png");
        // The picked image is a copy of one of the app's own drawables placed in the cache
        // directory, so a real file URI can be returned.
        Files.copy(Paths.get("src/main/res/drawable/registration_image.png"), picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Handing back the picked URI makes the fragment start the crop screen for a result, which
        // the next line reads.
        fragment.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // The crop screen's buttons are reached by their position in its layout; the view clicked
        // ends cropping, and the crop screen's result code is then checked.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) buttons.getChildAt(1)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // With the crop result the fragment uploads the image; the server then lists an upload
        // path in the user's data, which until polls for.
        fragment.onActivityResult(203, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        until(() -> {
            try {
                return get(server.baseUrl() + "/api/users/me", token()).contains("/images/avatars/upload-1-1.png");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Continue starts the confirmation screen, built here from the very intent the avatar
        // screen sent; that screen's own continue button finishes it.
        activity.findViewById(R.id.registration_avatar_continue_button).performClick();
        RegistrationConfirmedActivity confirmed = Robolectric.buildActivity(RegistrationConfirmedActivity.class,
                started(activity, RegistrationConfirmedActivity.class)).setup().get();
        confirmed.findViewById(R.id.registration_confirmed_continue_button).performClick();
        assertTrue(confirmed.isFinishing());
    }

    @Test
    public void theClaimLeadsToEmailRegistrationOrBackWithFacebookChosen() {
        RegistrationClaimActivity claim = Robolectric.buildActivity(RegistrationClaimActivity.class).setup().get();
        assertEquals(app.getString(R.string.registration_claim_one), ((TextView) claim.findViewById(R.id.registration_claim)).getText().toString());
        // The main button starts e-mail registration, while the Facebook overlay finishes the
        // claim screen with RESULT_OK for the screen that opened it.
        claim.findViewById(R.id.registration_button).performClick();
        started(claim, EmailRegistrationActivity.class);
        claim.findViewById(R.id.registration_facebook_button_overlay).performClick();
        assertTrue(claim.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(claim).getResultCode());
    }
}
