/*
 * Shows the board list's offline banner with its localized title, text and retry label, and
 * handles the banner's two buttons. Calling bind registers this object as the banner's callbacks.
 * Close informs the connectivity monitor and hides the banner. The action button hides it and
 * reloads the fragment's data.
 */
package banner;

import android.view.View;

import i6.TrackingHandler;

import loading.LoadPolicy;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.navigation.BoardNavigationBanner;
import net.ralrevo.android.board.navigation.BoardNavigationFragment;

import network.ConnectivityMonitor;
import network.ThreadRepository;

import x8.RxBackend;

/** The board list's offline banner: "retry" reloads the list, "close" hides it for this list. */
public final class BoardNavigationListener extends BoardNavigationBanner implements BoardNavigationBanner.BannerCallbacks {
    private final BoardNavigationFragment fragment;
    private final ConnectivityMonitor connectivityMonitor;

    public BoardNavigationListener(BoardNavigationFragment fragment, ConnectivityMonitor connectivityMonitor, RxBackend boardRepository,
                                   ThreadRepository threadRepository, TrackingHandler trackingHandler) {
        super(fragment.getString(R.string.board_navigation_banner_offline_title), fragment.getString(R.string.board_navigation_banner_offline_text),
                fragment.getString(R.string.board_navigation_banner_offline_retry));
        this.fragment = fragment;
        this.connectivityMonitor = connectivityMonitor;
    }

    public void bind(View rootView) {
        // Passes this object as the callbacks, so the banner's clicks reach onCloseClicked and
        // onActionClicked.
        bind(rootView, this);
    }

    public void onCloseClicked() {
        connectivityMonitor.dismissBanner();
        hide();
    }

    public void onActionClicked() {
        // The banner hides before the reload starts, and the reload uses the NORMAL load policy.
        hide();
        fragment.refreshData(LoadPolicy.NORMAL);
    }
}
