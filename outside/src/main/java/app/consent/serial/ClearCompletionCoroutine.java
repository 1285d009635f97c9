/*
 * Passes a stored result to the completion handler of a WebViewManager, then clears that handler
 * and currentUseCase. i binds the same manager and result to a new continuation, and h runs i and
 * then n on the copy.
 */
package app.consent.serial;

import net.norrorel.cm_sdk_android_v3.WebViewManager;

public final class ClearCompletionCoroutine extends pe.h_2 implements ve.p_2 {
    public final WebViewManager webViewManager;
    public final Object result;

    public ClearCompletionCoroutine(WebViewManager webViewManager, Object result, ne.e_2 continuation) {
        super(2, continuation);
        this.webViewManager = webViewManager;
        this.result = result;
    }

    @Override
    public final ne.e_2 i(Object value, ne.e_2 completion) {
        return new ClearCompletionCoroutine(this.webViewManager, this.result, completion);
    }

    @Override
    public final Object h(Object p1, Object p2) {
        ClearCompletionCoroutine coroutine = (ClearCompletionCoroutine) this.i((ff.w_2) p1, (ne.e_2) p2);
        je.u_2 unit = je.u_2.a;
        coroutine.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object value) {
        oe.a_2 suspended = oe.a_2.COROUTINE_SUSPENDED;
        lc.c_2.R0(value);

        // The handler is read into a local before the field is nulled below, so it still receives
        // the result wrapped in je.i_2.
        ve.l_2 handler = this.webViewManager.completionHandler;
        if (handler != null) {
            handler.b(new je.i_2(this.result));
        }

        // Both fields are cleared even when no handler was set.
        this.webViewManager.completionHandler = null;
        this.webViewManager.currentUseCase = null;
        return je.u_2.a;
    }
}
