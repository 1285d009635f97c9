/*
 * On a successful mark-as-read call, confirms with a short toast and reloads the content
 * fragment's list.
 */
package controller;

import android.widget.Toast;

import loading.LoadPolicy;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.navigation.BoardContentActivity;

import x8.RxBackend;

/** The board was marked as read: its list reloads where it is. */
public final class MarkReadListener extends RxBackend.Callback<Object> {
    private final BoardContentActivity activity;

    public MarkReadListener(BoardContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Skipped once the screen is finishing, so no toast shows and no reload starts for a
        // screen that is closing.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.board_navigation_marked_as_read, Toast.LENGTH_SHORT).show();
            activity.getContentFragment().refreshToTargetPosition(LoadPolicy.NORMAL);
        }
    }
}
