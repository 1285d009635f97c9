package net.ralrevo.android.board.browser;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import r6.IntentKeys;

import tasks.DelayedClaimTask;

/**
 * What happens around a browser screen's pages: links are offered to the screen, which may hand
 * them on to the app's own screens (unless native views are suppressed, then every link stays in
 * the web view); the screen hears of the sign-in state each time it comes back.
 */
public final class BrowserPresenter {

    /** The screen a browser fragment works for. */
    public interface BrowserCallbacks {
        BrowserPresenter createBrowserPresenter();

        /** True when the screen took the link over; false leaves it to the web view. */
        boolean handleEditPostUrl(String url);

        boolean isAnonymousContent();

        /** Forgets the web pages' session, for a screen that is signed out. */
        void clearWebState();

        Activity getHostActivity();
    }

    public interface AuthStateListener {
        void onLoggedIn();

        void onLoggedOut();
    }

    private BrowserCallbacks callbacks;
    private boolean nativeViewsSuppressed;

    /**
     * Must be set before the client or onResume is used: both call the callbacks unchecked.
     */
    public void setCallbacks(BrowserCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void suppressNativeViews() {
        nativeViewsSuppressed = true;
    }

    /** Whether a link the user follows is taken over instead of loading in the web view. */
    public boolean onLinkClicked(String url) {
        // When native views are suppressed, the screen is never asked.
        return !nativeViewsSuppressed && callbacks.handleEditPostUrl(url);
    }

    /** Tells the screen whether the user is signed in; a signed-out screen's web session goes. */
    public void onResume(boolean loggedIn) {
        // Telling the screen is optional: only screens that also implement AuthStateListener hear
        // the state.
        AuthStateListener listener = callbacks instanceof AuthStateListener ? (AuthStateListener) callbacks : null;
        if (!loggedIn) {
            // The web state is cleared before the listener hears of the sign-out.
            callbacks.clearWebState();
        }
        if (listener != null) {
            if (loggedIn) listener.onLoggedIn();
            else listener.onLoggedOut();
        }
    }

    /** The web view's client; the claims are run a while after their pages have loaded. */
    public WebViewClient createWebViewClient(Map<String, DelayedClaimTask> claims) {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True stops the web view from loading the link.
                return onLinkClicked(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Activity activity = callbacks.getHostActivity();
                // A title the screen was started with stays; otherwise the page names the screen.
                if (activity.getIntent().getStringExtra(IntentKeys.TITLE) == null && view.getTitle() != null) {
                    activity.setTitle(view.getTitle());
                }
                // Removed, so each claim runs at most once. It runs on the first finished load
                // whose URL equals its key exactly.
                DelayedClaimTask task = claims.remove(url);
                if (task != null) {
                    task.scheduleOn(view);
                }
            }
        };
    }
}
