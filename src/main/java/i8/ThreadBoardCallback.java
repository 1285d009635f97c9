/*
 * Passes the loaded board to the thread screen unless the activity is already finishing, so a
 * result that arrives after the screen has closed leaves it alone.
 */
package i8;

import net.ralrevo.android.board.thread.ViewThreadActivity;

import r7.BoardInfo;

import x8.RxBackend;

/** The thread's board arrived: the thread screen shows its name. */
public final class ThreadBoardCallback extends RxBackend.Callback<BoardInfo> {
    private final ViewThreadActivity activity;

    public ThreadBoardCallback(ViewThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BoardInfo board) {
        if (!activity.isFinishing()) {
            ViewThreadActivity.onBoardInfoLoaded(activity, board);
        }
    }
}
