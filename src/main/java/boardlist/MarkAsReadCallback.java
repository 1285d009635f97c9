package boardlist;

import loading.LoadPolicy;

import net.ralrevo.android.board.navigation.BoardNavigationFragment;

import x8.RxBackend;

/** A thread was marked as read: the list reloads where it is, to show it read. */
public final class MarkAsReadCallback extends RxBackend.Callback<Object> {
    private final BoardNavigationFragment fragment;

    public MarkAsReadCallback(BoardNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (fragment.isAdded()) {
            // The reload returns to the target position, so the user keeps their place in the
            // list.
            fragment.refreshToTargetPosition(LoadPolicy.NORMAL);
        }
    }
}
