/*
 * Forwards a tap on the quick-reply extend button to QuickReplyFragment.post(), with repeated taps
 * debounced by ButterKnife's DebouncingOnClickListener.
 */
package net.ralrevo.android.board.thread.reply;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PostClickListener extends DebouncingOnClickListener {
    public final QuickReplyFragment fragment;

    public PostClickListener(QuickReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.post();
    }
}
