package net.ralrevo.android.board.thread.reply;

import m1.b_2;

/**
 * Routes clicks on the submit button to QuickReplyFragment.submit().
 */
public final class SubmitClickListener extends b_2 {
    public final QuickReplyFragment fragment;

    public SubmitClickListener(QuickReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.submit();
    }
}
