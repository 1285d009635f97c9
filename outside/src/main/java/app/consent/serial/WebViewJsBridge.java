package app.consent.serial;

import android.util.Log;
import android.webkit.JavascriptInterface;

import net.norrorel.cm_sdk_android_v3.WebViewManager;

/**
 * JavaScript interface that receives messages from the consent web view and
 * handles them in a coroutine on the manager's scope.
 */
public class WebViewJsBridge
{
    public final WebViewManager webViewManager;

    public WebViewJsBridge(WebViewManager webViewManager)
    {
        this.webViewManager = webViewManager;
    }

    /**
     * Called from JavaScript via the native bridge.
     *
     * @param type the message type: "open", "consent", or "error"
     * @param message the message payload
     */
    @JavascriptInterface
    public final void postMessage(String type, String message)
    {
        // The strings from JavaScript are checked for null before any handling.
        lc.c_2.v(type, "type");
        lc.c_2.v(message, "message");
        Log.d("CMPWebViewManager",
            "Received message: type=" + type + ", message=" + message);

        WebViewManager mgr = webViewManager;
        // Each message runs on the manager's own coroutine scope. The callback returns at once and
        // handling happens asynchronously.
        ff.w_2 scope = mgr.coroutineScope;
        lf.d_2 dispatcher = ff.f0_2.a;
        ConsentMessageHandler handler =
            new ConsentMessageHandler(type, mgr, message, null);
        ve.p_2 invoker = handler;
        kf.p_2 strategy = kf.p_2.a;
        u7.f_2.Q(scope, strategy, invoker, 2);
    }
}
