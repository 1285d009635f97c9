package upload;

import android.widget.Toast;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.UserDisplayFragment;
import net.ralrevo.android.board.profile.ProfileActivity;
import net.ralrevo.android.board.profile.ProfileFragment;
import net.ralrevo.android.board.rest.model.AvatarResponse;

import x8.RxBackend;

/** The end of the profile's avatar upload: the dialog goes, and the profile and the drawer show the new avatar, or an error. */
public final class AvatarUploadListener implements RxBackend.AvatarUploadCallback<AvatarResponse> {
    private final ProfileActivity activity;

    public AvatarUploadListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AvatarResponse response) {
        // The dialog goes first, before anything that could throw.
        ProfileActivity.hideLoadingDialog(activity);
        // The fragment or its views may be gone when the upload outlives the screen.
        ProfileFragment fragment = ProfileActivity.getProfileFragmentReference(activity).get(activity, R.id.profile_fragment);
        // The views are gone when the upload outlives the screen's view.
        if (fragment != null && fragment.avatar != null) {
            fragment.picasso.load(response.getBigAvatarUrl())
                    .placeholder(R.drawable.avatar_placeholder_round_edges)
                    .error(R.drawable.avatar_placeholder_round_edges)
                    .into(fragment.avatar);
        }
        // The drawer's header reads the user again, with the new avatar.
        UserDisplayFragment header = activity.getNavigationDrawer().getUserDisplayFragment();
        if (header != null) {
            // Only the stored avatar URL is removed; the rest of the stored user stays.
            header.getUserPreferences().edit().remove("m.a.a.a.q.g.preferences.AvatarUrl").apply();
            header.refreshDisplay();
        }
    }

    @Override
    public void onError(Exception e) {
        ProfileActivity.hideLoadingDialog(activity);
        // No toast once the activity is finishing.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.profile_change_avatar_error_upload, Toast.LENGTH_LONG).show();
        }
    }
}
