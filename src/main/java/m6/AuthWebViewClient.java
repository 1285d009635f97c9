package m6;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import b6.EnvironmentConfiguration;

import p6.FacebookLoginRequest;

/**
 * Keeps the sign-in pages in the WebView and catches the page's way back to the forum
 * ({baseUrl}/facebook/callback?code=...): the screen ends with the code as "result.authCode", or
 * cancelled when the page sent none.
 */
public final class AuthWebViewClient extends WebViewClient {
    private final EnvironmentConfiguration serverConfig;

    public AuthWebViewClient(EnvironmentConfiguration serverConfig) {
        this.serverConfig = serverConfig;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Prefix match: any query or further path after the redirect path still counts as the
        // callback.
        if (!url.startsWith(serverConfig.getBaseUrl() + FacebookLoginRequest.REDIRECT_PATH)) {
            return false;
        }
        String code = Uri.parse(url).getQueryParameter("code");
        // The WebView must be created with its activity as context, or this cast throws.
        Activity activity = (Activity) view.getContext();
        if (code != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result.authCode", code));
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
        // true keeps the WebView from loading the callback page itself.
        return true;
    }
}
