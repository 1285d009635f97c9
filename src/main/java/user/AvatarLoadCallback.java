package user;

import com.squareup.picasso.Callback;

import net.ralrevo.android.board.drawer.UserDisplayFragment;

/** When a new avatar can't be loaded into the drawer header, the header shows the stored user again. */
public final class AvatarLoadCallback implements Callback {
    private final UserDisplayFragment fragment;

    public AvatarLoadCallback(UserDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        // Shows the stored user again, replacing the avatar that failed.
        fragment.refreshDisplay();
    }
}
