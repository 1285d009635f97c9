/*
 * Shows a full-screen WebView that loads the URL passed in the "extra.authCodeUrl" intent extra.
 * onCreate injects the server configuration and the user-agent source, then installs the lazily
 * built WebView as the content view. onPostCreate loads the URL afterwards, so the request starts
 * only once the view and its AuthWebViewClient exist.
 */
package net.ralrevo.android.board.auth.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import b6.ActivityComponent;
import b6.AudioPreferences;
import b6.BaseActivity;
import b6.EnvironmentConfiguration;

import javax.inject.Inject;

import m6.AuthWebViewClient;

import net.ralrevo.android.board.BoardApplication;

public class FacebookWebLoginActivity extends BaseActivity {
    private ActivityComponent activityComponent;

    @Inject
    public EnvironmentConfiguration serverConfig;

    @Inject
    public AudioPreferences userAgentProvider;

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!getIntent().hasExtra("extra.authCodeUrl")) {
            finish();
        }

        // The component is created once per instance and reused after that; the null second
        // argument differs from LoginActivity, which passes its own class.
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, null);
        }

        activityComponent.inject(this);

        // getWebView() reads the injected fields, so it has to run after inject(); called earlier,
        // it would build the client with a null configuration.
        setContentView(getWebView());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView getWebView() {
        // Lazy creation makes onCreate and onPostCreate share one WebView, and only the first call
        // configures it.
        if (webView == null) {
            webView = new WebView(this);
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(layoutParams);

            webView.setWebViewClient(new AuthWebViewClient(serverConfig));
            WebSettings webSettings = webView.getSettings();
            // The user agent is whatever toString() of the injected AudioPreferences returns.
            webSettings.setUserAgentString(userAgentProvider.toString());
            // Overview mode plus a wide viewport lay the page out at full width and zoom it to
            // fit; pinch zoom works while the on-screen zoom buttons stay hidden.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setJavaScriptEnabled(true);
            // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they have expired, and goes
            // to the network only when nothing is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        return webView;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getWebView().loadUrl(getIntent().getStringExtra("extra.authCodeUrl"));
    }
}
