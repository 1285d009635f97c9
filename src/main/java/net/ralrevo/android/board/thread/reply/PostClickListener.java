package net.ralrevo.android.board.thread.reply;

import m1.b_2;

/**
 * Routes clicks on the extend button to QuickReplyFragment.post().
 */
public final class PostClickListener extends b_2 {
    public final QuickReplyFragment fragment;

    public PostClickListener(QuickReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.post();
    }
}
