/*
 * Reports an exception to the delegate of a WebViewManager when one is set, then passes
 * lc.c_2.A(error) to the manager's executeCompletion. i binds the same manager and exception to a
 * new continuation, and h runs i and then n on the copy.
 */
package app.consent.serial;

import net.norrorel.cm_sdk_android_v3.WebViewManager;
import net.norrorel.cm_sdk_android_v3.WebViewManagerDelegate;

public final class ErrorReportingCoroutine extends pe.h_2 implements ve.p_2 {
    public final WebViewManager webViewManager;
    public final Exception error;

    public ErrorReportingCoroutine(WebViewManager webViewManager, Exception error, ne.e_2 continuation) {
        super(2, continuation);
        this.webViewManager = webViewManager;
        this.error = error;
    }

    @Override
    public final ne.e_2 i(Object value, ne.e_2 completion) {
        return new ErrorReportingCoroutine(this.webViewManager, this.error, completion);
    }

    @Override
    public final Object h(Object p1, Object p2) {
        ErrorReportingCoroutine coroutine = (ErrorReportingCoroutine) this.i((ff.w_2) p1, (ne.e_2) p2);
        je.u_2 unit = je.u_2.a;
        coroutine.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object value) {
        oe.a_2 suspended = oe.a_2.COROUTINE_SUSPENDED;
        lc.c_2.R0(value);
        WebViewManagerDelegate delegate = this.webViewManager.getDelegate();
        if (delegate != null) {
            String message = this.error.getMessage();
            // An exception without a message still gives the delegate some text.
            if (message == null) {
                message = "Unknown error occurred";
            }

            delegate.didReceiveError(message);
        }

        // This runs whether or not a delegate exists, so the completion step does not depend on
        // the error report.
        this.webViewManager.executeCompletion(lc.c_2.A(this.error));
        return je.u_2.a;
    }
}
