/*
 * Runs one deferred step for a thread screen, chosen by the action number.
 */
package f;

import net.ralrevo.android.board.thread.ViewThreadActivity;

/** A thread screen's deferred step; 6 refreshes its menu's bookmark entries. */
public final class ActionRunnable implements Runnable {
    private final ViewThreadActivity activity;
    private final int action;

    public ActionRunnable(ViewThreadActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        // Any other action number does nothing, and a finishing screen is not updated.
        if (action == 6 && !activity.isFinishing()) {
            ViewThreadActivity.updateMenuState(activity);
        }
    }
}
