/*
 * Handles the loaded thread: unless the activity is finishing, it passes the thread to the screen,
 * then asks the repository for the thread's board and routes that result to ThreadBoardCallback.
 */
package i8;

import net.ralrevo.android.board.thread.ViewThreadActivity;

import r7.ThreadDisplayObject;

import x8.RxBackend;

/** The thread arrived: the thread screen shows it, and then loads its board. */
public final class ThreadDisplayCallback extends RxBackend.Callback<ThreadDisplayObject> {
    private final ViewThreadActivity activity;

    public ThreadDisplayCallback(ViewThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ThreadDisplayObject thread) {
        if (!activity.isFinishing()) {
            ViewThreadActivity.onThreadDisplayLoaded(activity, thread);
            // The board id comes from the loaded thread, so the board can only be requested once
            // the thread has arrived.
            activity.threadRepository.loadBoard(thread.getBoardId(), new ThreadBoardCallback(activity));
        }
    }
}
