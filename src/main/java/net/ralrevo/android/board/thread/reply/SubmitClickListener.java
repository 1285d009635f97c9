/*
 * Forwards a tap on the quick-reply submit button to QuickReplyFragment.submit(), with repeated
 * taps debounced by ButterKnife's DebouncingOnClickListener.
 */
package net.ralrevo.android.board.thread.reply;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SubmitClickListener extends DebouncingOnClickListener {
    public final QuickReplyFragment fragment;

    public SubmitClickListener(QuickReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.submit();
    }
}
