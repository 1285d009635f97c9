/*
 * Backend success callback that casts the result to the current user and hands it to
 * SettingsActivity's static setter, along with the activity it was created for.
 */
package a6;

import net.ralrevo.android.board.SettingsActivity;
import net.ralrevo.android.board.rest.model.user.CurrentUser;

import x8.RxBackend;

/** Keeps the fetched signed-in user in the settings screen. */
public final class SetCurrentUserCallback extends RxBackend.ListCallback {
    private final SettingsActivity activity;

    public SetCurrentUserCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        SettingsActivity.setCurrentUser(activity, (CurrentUser) result);
    }
}
