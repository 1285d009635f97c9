package net.ralrevo.android.board.auth.registration;

import binding.DebouncedClickListener;

/**
 * Forwards debounced clicks to the fragment, so rapid repeated taps do not launch the next screen
 * several times.
 */
public final class ContinueClickListener extends DebouncedClickListener {
    public final RegistrationConfirmedFragment fragment;
    public ContinueClickListener(RegistrationConfirmedFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleClick() {
        fragment.continueAfterRegistration();
    }
}
