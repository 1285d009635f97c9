package l8;

import net.ralrevo.android.board.thread.reply.QuickReplyFragment;

import r7.ThreadDisplayObject;

import x8.RxBackend;

/** The thread as the signed-in user may write in it: the quick reply shows, or the closed marker. */
public final class ThreadLoadCallback extends RxBackend.Callback<ThreadDisplayObject> {
    private final QuickReplyFragment fragment;

    public ThreadLoadCallback(QuickReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ThreadDisplayObject thread) {
        // The thread must be both open and writable; the closed marker shows exactly when the
        // quick reply does not.
        boolean writable = thread.isOpen() && thread.isWritable();
        fragment.setQuickReplyState(writable, !writable);
    }
}
