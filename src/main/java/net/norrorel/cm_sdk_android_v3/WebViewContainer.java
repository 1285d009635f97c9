/*
 * Wraps one WebView and places it in a new FrameLayout on request. createContainer builds the
 * frame and passes it to addWebViewSafely, which detaches the WebView from any current ViewGroup
 * parent and then adds it so it fills the frame. Repeated calls therefore move the same WebView
 * into the newest frame.
 */
package net.norrorel.cm_sdk_android_v3;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WebViewContainer {
    private final WebView webView;
    public WebViewContainer(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        this.webView = webView;
    }

    private final void addWebViewSafely(FrameLayout frameLayout) {
        try {
            // A view can have only one parent and addView throws if it already has one, so the old
            // parent must release it first.
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                if (!(parent instanceof ViewGroup)) {
                    parent = null;
                }
                ViewGroup viewGroup = (ViewGroup)parent;
                if (viewGroup != null) {
                    viewGroup.removeView(this.webView);
                }
            }
            // -1 for both sizes is MATCH_PARENT, so the WebView fills the frame. On failure the
            // error is only logged and the frame comes back empty.
            frameLayout.addView(this.webView, new ViewGroup.LayoutParams(-1, -1));
        } catch (Exception e) {
            Log.e("CMP SDK", "Error adding webview");
        }
    }
    public final FrameLayout createContainer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FrameLayout frameLayout = new FrameLayout(context);
        addWebViewSafely(frameLayout);
        return frameLayout;
    }
}
