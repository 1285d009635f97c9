/*
 * Handles the result of sending a quick reply. Both outcomes first unlock the quick reply. Only if
 * the fragment still has an activity that is not finishing do they dismiss the dialog. After that,
 * success clears the text and reloads the thread, and failure shows a long toast.
 */
package net.ralrevo.android.board.thread.reply;

import android.widget.Toast;

import i8.ThreadEntryPoint;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.Post;
import net.ralrevo.android.board.thread.ViewThreadActivity;

import x8.RxBackend;

/** The quick reply was sent: the text goes and the thread shows its end; or the error is told. */
final class ReplyResultCallback extends RxBackend.Callback<Post> {
    private final QuickReplyFragment fragment;

    ReplyResultCallback(QuickReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Post post) {
        // Unlocking comes before the activity check, so the form is released even when the screen
        // is already gone.
        QuickReplyFragment.unlockQuickReply(fragment);
        // The cast assumes the fragment is hosted by a ViewThreadActivity; any other host throws
        // here.
        ViewThreadActivity activity = (ViewThreadActivity) fragment.getActivity();
        // The fragment can be detached by the time the reply returns, which makes getActivity
        // null.
        if (activity != null && !activity.isFinishing()) {
            QuickReplyFragment.getQuickReplyDialog(fragment).dismiss(activity);
            fragment.resetQuickReplyText();
            activity.getThreadFragment().setEntryPointAndReload(new ThreadEntryPoint(-1, -1, false, true));
        }
    }

    @Override
    public void onError(Exception e) {
        QuickReplyFragment.unlockQuickReply(fragment);
        ViewThreadActivity activity = (ViewThreadActivity) fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            QuickReplyFragment.getQuickReplyDialog(fragment).dismiss(activity);
            // The typed text is kept on failure, because only onSuccess resets it, so the user can
            // send it again.
            Toast.makeText(activity, R.string.view_thread_quick_reply_failed, Toast.LENGTH_LONG).show();
        }
    }
}
