/*
 * Passes the loaded board details to the board screen when the REST call succeeds.
 */
package controller;

import net.ralrevo.android.board.navigation.BoardContentActivity;

import r7.BoardInfo;

import x8.RxBackend;

/** The board's details arrived: the board screen shows them. */
public final class BoardLoadListener extends RxBackend.Callback<BoardInfo> {
    private final BoardContentActivity activity;

    public BoardLoadListener(BoardContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BoardInfo board) {
        // A result that arrives after the screen started finishing is dropped, so nothing binds to
        // views that are going away.
        if (!activity.isFinishing()) {
            BoardContentActivity.bindBoard(activity, board);
        }
    }
}
