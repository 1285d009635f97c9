/*
 * Carries one message from the web view, with its type, payload and target manager, and acts on it
 * when run. h does not act on the instance it is called on: it asks i for a new instance bound to
 * the given completion and calls n on that one with a placeholder result. n picks a manager
 * handler by type and logs a warning for any other type. It then resets the manager's retry
 * manager on every path, so a reset follows known and unknown messages alike.
 */
package app.consent.serial;

import android.util.Log;

import net.norrorel.cm_sdk_android_v3.RetryManager;
import net.norrorel.cm_sdk_android_v3.WebViewManager;
import net.norrorel.cm_sdk_android_v3.WebViewManagerDelegate;

/**
 * Coroutine body that dispatches a message from the web view to the
 * {@link WebViewManager} ("open", "consent" or "error") and then resets the
 * manager's retry manager.
 */
public final class ConsentMessageHandler
    extends pe.h_2
    implements ve.p_2
{
    public final String type;
    public final WebViewManager manager;
    public final String message;

    public ConsentMessageHandler(
        String type, WebViewManager manager, String message, ne.e_2 completion)
    {
        super(2, completion);
        this.type = type;
        this.manager = manager;
        this.message = message;
    }

    @Override
    public final Object h(Object scope, Object completion)
    {
        // The copy from i carries the same type, manager and message, so the work in n sees the
        // values given to the constructor.
        ConsentMessageHandler handler =
            (ConsentMessageHandler)
                i((ff.w_2) scope, (ne.e_2) completion);
        je.u_2 result = je.u_2.a;
       handler.n(result);
        return result;
    }

    @Override
    public final ne.e_2 i(Object value, ne.e_2 completion)
    {
        return new ConsentMessageHandler(type, manager, message, completion);
    }

    @Override
    public final Object n(Object result)
    {
        oe.a_2 coroutineSuspended = oe.a_2.COROUTINE_SUSPENDED;
        lc.c_2.R0(result);
        // Each case matches a hash code and then confirms with equals, because another string can
        // share that hash; a string that matches only the hash gets the same warning as the
        // default case.
        switch (type.hashCode())
        {
                case 3417674:
                {
                    if (type.equals("open"))
                    {
                        manager.handleOpenMessage();
                        break;
                    }
                    int w = Log.w("WebViewManager", "Unknown message type: " + type);
                    new Integer(w);
                    break;
            } case 96784904:
                {
                    if (type.equals("error"))
                    {
                        WebViewManagerDelegate delegate =
                            manager.getDelegate();
                        // With or without a delegate, the manager is completed with an exception
                        // made from message; when a delegate is set, it is told of the error
                        // first.
                        if (delegate != null)
                        {
                            delegate.didReceiveError(message);
                            manager.executeCompletion(
                                lc.c_2.A(new Exception(message)));
                        }
                        else
                        {
                            manager.executeCompletion(
                                lc.c_2.A(new Exception(message)));
                        }
                        break;
                    }
                    int w = Log.w("WebViewManager", "Unknown message type: " + type);
                    new Integer(w);
                    break;
                }
                case 951500826:
                {
                    if (type.equals("consent"))
                    {
                        manager.handleConsentMessage(message);
                        break;
                    }
                    int w = Log.w("WebViewManager", "Unknown message type: " + type);
                    new Integer(w);
                    break;
                }
            default:
                {
                    int w = Log.w("WebViewManager", "Unknown message type: " + type);
                    new Integer(w);
                }
        }
        // Every case breaks out to here, so the retry manager is reset after each message, unknown
        // types included; a null retry manager skips the reset.
        RetryManager rm = manager.retryManager;
        if (rm != null)
        {
            rm.reset();
        }
        return je.u_2.a;
    }
}
