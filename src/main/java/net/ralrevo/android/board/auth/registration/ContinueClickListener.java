/*
 * Forwards a debounced click to continueAfterRegistration on the fragment passed at construction;
 * the base class calls doClick and filters out rapid repeat clicks.
 */
package net.ralrevo.android.board.auth.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ContinueClickListener extends DebouncingOnClickListener {
    public final RegistrationConfirmedFragment fragment;
    public ContinueClickListener(RegistrationConfirmedFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.continueAfterRegistration();
    }
}
