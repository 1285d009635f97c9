/*
 * Tests the profile screen end to end against the forum server. The screen shows the signed-in
 * user's name, avatar and friend counts, and its buttons start the history, friends, bookmarks and
 * thanks screens. A menu item runs the avatar change through a chooser, the cropper and an upload,
 * and logout clears the stored token. A second test checks that the drawer's profile button goes
 * through the login-required screen or straight to the profile, depending on the flag it gets.
 * Drawable widths tell the server's images apart from the placeholder.
 */
package net.ralrevo.android.board.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.auth.login.LoginRequiredActivity;
import net.ralrevo.android.board.navigation.history.HistoryActivity;
import net.ralrevo.android.board.profile.bookmarks.BookmarksOverviewActivity;
import net.ralrevo.android.board.profile.thanks.ThanksOverviewActivity;
import v6.NavigationDrawerOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ProfileTestBase {

    /**
     * Returns -1 when no drawable is set, so a wait for a given width keeps polling instead of
     * failing on null while an image is still loading.
     */
    private static int width(ImageView view) {
        return view.getDrawable() == null ? -1 : view.getDrawable().getIntrinsicWidth();
    }

    @Test
    public void theProfileShowsTheUserChangesTheAvatarLinksOnAndLogsOut() throws Exception {
        String token = signIn("Kalle_A4");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.profile_fragment_display_name);
        until(() -> "Kalle_A4".equals(name.getText().toString()));
        // Kalle's avatar: the server's 40-pixel image, not the 64-pixel placeholder
        ImageView avatar = activity.findViewById(R.id.profile_fragment_avatar);
        until(() -> width(avatar) == 40);
        // the friends the server counts for Kalle: one buddy
        assertEquals("1", ((TextView) activity.findViewById(R.id.profile_fragment_statistics_friends_count)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.profile_fragment_friends_button_count)).getText().toString());

        activity.findViewById(R.id.profile_fragment_history).performClick();
        // The history screen receives the profile class as its menu parent.
        assertEquals(ProfileActivity.class, started(activity, HistoryActivity.class).getSerializableExtra("menuParentClass"));
        activity.findViewById(R.id.profile_fragment_friends_button).performClick();
        started(activity, FriendsActivity.class);
        activity.findViewById(R.id.profile_fragment_bookmarks_button).performClick();
        started(activity, BookmarksOverviewActivity.class);
        activity.findViewById(R.id.profile_fragment_thanks_button).performClick();
        started(activity, ThanksOverviewActivity.class);

        // change the avatar: pick, crop through the cropper, upload
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.profile_change_avatar));
        // The change-avatar item starts a chooser for a picture, as a request for result.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        File picked = new File(app.getCacheDir(), "picked.png");
        // Copies a PNG from the app's resources into the cache, so the pick result points at a
        // real file URI that the cropper can open.
        Files.copy(Paths.get("src/main/res/drawable/ic_v_image.png"), picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Request code 200 with RESULT_OK and the file URI makes the activity start the cropper.
        // The cropper is then built from that very intent, so it receives the picked image.
        activity.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // The button bar is the first child of the crop screen's content root; the second child of
        // its second child finishes the crop and sets a result on the crop activity.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) buttons.getChildAt(1)).getChildAt(1).performClick();
        // Handing the cropper's own result code and intent back under request code 203 starts the
        // upload.
        activity.onActivityResult(203, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The server's record of the user is polled until it names the uploaded avatar path, so
        // the UI checks below run only after the upload has reached the server.
        until(() -> get("/api/users/me", token).contains("/images/avatars/upload-1-1.png"));
        // The dialog shown during the upload must be closed once the upload is done.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // the profile shows the uploaded picture (48 pixels) as the server serves it
        until(() -> width(avatar) == 48);
        ImageView header = activity.findViewById(R.id.navigation_drawer_menu_account_avatar);
        // The drawer header's avatar must switch to the uploaded picture as well.
        until(() -> width(header) == 48);

        // a crop that failed uploads nothing
        activity.onActivityResult(203, 204, null);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.profile_logout));
        assertTrue(activity.isFinishing());
        // The token is cleared asynchronously, so the test polls preferences instead of reading
        // them once.
        until(() -> token() == null);
        // After logout the old token no longer maps to a user; the server answers with the literal
        // text null.
        assertEquals("null", get("/api/users/me", token));
    }

    @Test
    public void theProfileNeedsAnAccount() {
        Activity drawerHost = Robolectric.buildActivity(Activity.class).setup().get();
        View profileButton = new View(drawerHost);
        profileButton.setId(R.id.navigation_drawer_button_profile);

        // With false, the listener starts the login-required screen and passes the profile class
        // as the screen to launch afterwards.
        new NavigationDrawerOnClickListener(drawerHost).onClick(profileButton, false);
        Intent loginFirst = shadowOf(drawerHost).getNextStartedActivity();
        assertEquals(LoginRequiredActivity.class.getName(), loginFirst.getComponent().getClassName());
        assertEquals(ProfileActivity.class, loginFirst.getSerializableExtra("extra.activityToLaunch"));

        new NavigationDrawerOnClickListener(drawerHost).onClick(profileButton, true);
        assertEquals(ProfileActivity.class.getName(), shadowOf(drawerHost).getNextStartedActivity().getComponent().getClassName());
        // The true case starts exactly one screen, with no login screen queued before or after it.
        assertNull(shadowOf(drawerHost).getNextStartedActivity());
    }
}
