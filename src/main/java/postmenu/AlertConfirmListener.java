/*
 * Dialog button listener: whichever button it is set on, a click hands the context menu fragment
 * and its activity to startBoardAlert.
 */
package postmenu;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import net.ralrevo.android.board.thread.post.PostContextMenuFragment;

/** Confirms the report of a post: the report page opens in the web screen. */
public final class AlertConfirmListener implements DialogInterface.OnClickListener {
    private final FragmentActivity activity;
    private final PostContextMenuFragment menu;

    /**
     * variant is not kept. The activity must be a FragmentActivity, or the cast throws
     * ClassCastException here, when the listener is built.
     */
    public AlertConfirmListener(int variant, android.app.Activity activity, PostContextMenuFragment menu) {
        this.activity = (FragmentActivity) activity;
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PostContextMenuFragment.startBoardAlert(menu, activity);
    }
}
