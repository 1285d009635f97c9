package web;

import android.webkit.WebBackForwardList;
import android.webkit.WebView;

/**
 * Steers a browser screen's web view. A page asked for before the web view is there is kept and
 * loaded when it comes; the current URL is that page until then, and "" when there is none.
 */
public final class WebNavigator {
    private WebView webView;
    private String pendingUrl;

    public void attach(WebView view) {
        webView = view;
        // The page asked for while detached loads now, once, and is then forgotten.
        if (pendingUrl != null) {
            view.loadUrl(pendingUrl);
            pendingUrl = null;
        }
    }

    /** Opens the page; false when it is the current page already, which is then left as it is. */
    public boolean load(String url) {
        // Compared with the pending page too, so asking twice before attach loads the page once.
        if (url.equals(getUrl())) {
            return false;
        }
        if (webView == null) {
            pendingUrl = url;
        } else {
            webView.loadUrl(url);
        }
        return true;
    }

    public String getUrl() {
        // Before attach this is the pending page; after it, the web view's URL, which is null
        // until something loads.
        String url = webView == null ? pendingUrl : webView.getUrl();
        return url == null ? "" : url;
    }

    public void reload() {
        if (webView != null) webView.reload();
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) webView.goBack();
    }

    public WebBackForwardList copyBackForwardList() {
        return webView == null ? null : webView.copyBackForwardList();
    }

    public void clearHistory() {
        if (webView != null) webView.clearHistory();
    }
}
