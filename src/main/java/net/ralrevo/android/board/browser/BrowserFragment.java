package net.ralrevo.android.board.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import androidx.fragment.app.Fragment;

import b6.EnvironmentConfiguration;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import r6.IntentKeys;

import session.SessionHost;
import k6.UserSession;

import tasks.DelayedClaimTask;

import web.WebNavigator;

/**
 * Runs the web view of a browser screen's layout (browser_activity): it has no view of its own.
 * Pages asked for before the web view is set up load once it is.
 */
public class BrowserFragment extends Fragment {
    public EnvironmentConfiguration webConfig;

    public UserSession userSession;

    private final WebNavigator navigator = new WebNavigator();

    private BrowserPresenter presenter;

    private boolean webViewReady;

    private final Map<String, DelayedClaimTask> claims = new HashMap<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be both a SessionHost and a BrowserCallbacks, or these casts throw.
        // Injection fills webConfig and userSession before onStart uses them.
        BoardApplication.createFragmentComponent(((SessionHost) context).getActivityComponent(), this).inject(this);
        presenter = ((BrowserPresenter.BrowserCallbacks) context).createBrowserPresenter();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again; the web view is set up only on
        // the first run for this fragment instance.
        if (!webViewReady) {
            webViewReady = true;
            WebView webView = requireActivity().findViewById(R.id.browser_web_view);
            webView.getSettings().setJavaScriptEnabled(true);
            // The client keeps this same map, so claims added later through loadUrlWithCallback
            // are still found when their page finishes.
            webView.setWebViewClient(presenter.createWebViewClient(claims));
            String title = requireActivity().getIntent().getStringExtra(IntentKeys.TITLE);
            if (title != null) {
                requireActivity().setTitle(title);
            }
            // The session goes to the pages before the first of them loads.
            userSession.apply(webConfig.getBaseUrl());
            navigator.attach(webView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a sign-in or sign-out made elsewhere is picked
        // up.
        presenter.onResume(userSession.isLoggedIn());
    }

    public WebNavigator getNavigator() {
        return navigator;
    }

    /** False when the page is the current one already. */
    public boolean loadUrl(String url) {
        return navigator.load(url);
    }

    public boolean loadUrlWithCallback(String url, DelayedClaimTask task) {
        // The claim is stored before the load starts so that the finished page finds it. A second
        // task for the same URL replaces the first.
        claims.put(url, task);
        return navigator.load(url);
    }

    public void onUserLoggedIn() {
        // Sends the new session to the pages under the base URL.
        userSession.apply(webConfig.getBaseUrl());
    }

    /** The pages seen signed in are no longer to be gone back to. */
    public void onUserLoggedOut() {
        navigator.clearHistory();
    }
}
