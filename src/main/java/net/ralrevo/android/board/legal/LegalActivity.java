package net.ralrevo.android.board.legal;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import b6.ActivityComponent;
import b6.BaseActivity2;
import b6.EnvironmentConfiguration;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.SettingsActivity;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

import x8.RxBackend;

/**
 * A web page of the settings (imprint, terms, credits, privacy, cookie notice, contact): the
 * navigation frame, without the drawer, around a web view that loads {@link #getUrl()}. Unless
 * the intent asks for anonymous content, a signed-in user's session goes along with the request.
 */
public abstract class LegalActivity extends BaseActivity2 {
    public MTNavigationDrawer navigationDrawer;

    public EnvironmentConfiguration environmentConfiguration;

    public WebView webView;

    private ActivityComponent activityComponent;

    /** The page to show; subclasses may build it from {@link #environmentConfiguration}. */
    public abstract String getUrl();

    @Override
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            // Built on the first call and kept for the rest of the activity's life.
            activityComponent = BoardApplication.createActivityComponent(this, SettingsActivity.class);
        }
        return activityComponent;
    }

    @Override
    public MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before navigationDrawer, environmentConfiguration and getUrl are
        // used.
        getActivityComponent().inject(this);
        // The layout is set before the web view is looked up; otherwise findViewById finds
        // nothing.
        navigationDrawer.setContentLayout(R.layout.legal_activity);

        webView = findViewById(R.id.legal_web_view);
        // Links open in the same view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        Map<String, String> headers = new HashMap<>();
        String token = getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).getString(RxBackend.KEY_TOKEN, null);
        // The extra defaults to true, so a token is sent only when the intent sets it to false.
        if (token != null && !getIntent().getBooleanExtra("anonymousContent", true)) {
            // WebView adds these headers to this first request only; links followed within the
            // page load without them.
            headers.put("Authorization", "Bearer " + token);
        }
        webView.loadUrl(getUrl(), headers);
    }
}
