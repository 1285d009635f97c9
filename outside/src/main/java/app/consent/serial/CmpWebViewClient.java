/*
 * Connects page events from a WebView to a WebViewManager. Finished pages trigger its JavaScript
 * injection, and load errors go to the log and to the manager's delegate. Link navigation is
 * offered to the delegate's link callback, and the delegate is fetched and null-checked again at
 * each use.
 */
package app.consent.serial;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.norrorel.cm_sdk_android_v3.OnClickLinkCallback;
import net.norrorel.cm_sdk_android_v3.WebViewManager;
import net.norrorel.cm_sdk_android_v3.WebViewManagerDelegate;

public final class CmpWebViewClient extends WebViewClient {
    public final WebViewManager webViewManager;

    public CmpWebViewClient(WebViewManager webViewManager) {
        this.webViewManager = webViewManager;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("CMPWebViewManager", "Page started loading: " + url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Log.d("CMPWebViewManager", "Page finished loading: " + url);
        // Runs for each finished load, so a WebView that navigates again gets the script injected
        // again.
        this.webViewManager.injectJavaScript();
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A null error still yields a message, because string concatenation and
        // StringBuilder.append both turn null into the text "null".
        Log.e("WebViewManager", "Error loading page: " + (error != null ? error.getDescription() : (CharSequence) null));

        WebViewManagerDelegate delegate = this.webViewManager.getDelegate();
        if (delegate != null) {
            StringBuilder sb = new StringBuilder("Error loading page: ");
            sb.append(error != null ? error.getDescription() : (CharSequence) null);
            delegate.didReceiveError(sb.toString());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself.
        if (url == null) {
            return false;
        }

        try {
            WebViewManagerDelegate delegate = this.webViewManager.getDelegate();
            if (delegate != null) {
                OnClickLinkCallback onClickLinkCallback = delegate.getOnClickLinkCallback();
                if (onClickLinkCallback != null) {
                    // The callback's answer is returned unchanged; true keeps the WebView from
                    // loading the URL.
                    return onClickLinkCallback.onClickLink(url);
                }
            }

            return false;
        } catch (Exception e) {
            WebViewManagerDelegate delegate = this.webViewManager.getDelegate();
            if (delegate != null) {
                delegate.didReceiveError("Error handling URL: " + e.getMessage());
            }

            return false;
        }
    }
}
