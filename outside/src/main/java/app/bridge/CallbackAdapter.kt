/*
 * Routes many unrelated callback interfaces through one class, where the integer kind picks the
 * branch that runs and payload carries the object that branch casts and uses. then() covers task
 * continuations: it logs and cleans up after a queued report, releases a latch, chains to a
 * callable or runnable, or parses a registration bundle. onMessage() unpacks a positional argument
 * list, calls a platform object and sends a wrapped result or wrapped error back through the
 * reply. The other methods each serve one interface and ignore kind, and a branch whose payload
 * has a different type fails with ClassCastException on first use.
 */
package app.bridge

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient

import androidx.lifecycle.q0_2

import channels.MessageHandler
import channels.ReplyHandler

import charsets.DefaultCharsets

import com.google.android.gms.internal.measurement.x_2

import components.DeferredHandler
import components.ValueProvider

import consent.ConsentSdkPlugin

import failures.FailureUtils

import futures.ResultFuture

import helpers.StaticUtils

import java.io.File
import java.io.IOException
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import keyevents.KeyEventResponse

import net.norrorel.cm_sdk_android_v3.OnClickLinkCallback

import org.json.JSONException
import org.json.JSONObject

import refs.ResultRef

import reports.QueuedReport

import results.FutureListener
import results.ResultCallback
import results.ResultError
import results.ResultReply

import runnables.DispatchRunnable

import sessions.SessionEvent
import sessions.SessionEvents

import support.SharedHelpers

import tasks.PendingTask
import tasks.TaskContinuation

import transport.PayloadTransformer

import views.ViewMatcher

import webview.MessageApi
import webview.MessageCallback
import webview.ProxyApi
import webview.ProxyApiBase
import webview.ProxyCallback
import webview.ProxyRegistrar

/** Shared callback implementation; [kind] selects the behaviour and [payload] holds its captured state. */
class CallbackAdapter(val kind: Int, val payload: Any) :
    DeferredHandler,
    TaskContinuation,
    PayloadTransformer,
    MessageHandler,
    FutureListener,
    ReplyHandler,
    ViewMatcher,
    OnClickLinkCallback {

    /**
     * True when element is an instance of at least one class in the payload array; an empty array
     * matches nothing, and a null element never matches because isInstance(null) is false.
     */
    override fun matches(element: View?): Boolean {
        val filterClasses = payload as Array<Class<*>>
        return filterClasses.any { it.isInstance(element) }
    }

    /**
     * Kinds 1 to 4 have their own branches and any other kind parses a registration bundle; kind 1
     * returns whether enqueueing succeeded and deletes the report file only on success, so a
     * failed report stays on disk.
     */
    override fun then(task: PendingTask): Any? {
        return when (kind) {
            1 -> {
                if (task.isSuccessful()) {
                    val report = task.getResult() as QueuedReport
                    val logger = q0_2.a0
                    logger.v("Crashlytics report successfully enqueued to DataTransport: " + report.reportId)
                    val reportFile: File = report.reportFile
                    // A failed delete is only logged, and the branch still returns true.
                    if (reportFile.delete()) {
                        logger.v("Deleted report file: " + reportFile.path)
                    } else {
                        logger.z("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                    true
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.getException()
                    )
                    false
                }
            }

            2 -> {
                // Kind 2 releases one waiter and returns null whether or not the task succeeded.
                val latch = payload as CountDownLatch
                latch.countDown()
                null
            }

            // Kind 3 ignores the incoming task and continues with whatever task the callable
            // returns; exceptions from the callable propagate to the caller.
            3 -> (payload as Callable<*>).call() as PendingTask

            4 -> {
                (payload as Runnable).run()
                // Kind 4 runs the runnable for its side effect, then hands back an already
                // completed task with a null result.
                StaticUtils.completedTask(null)
            }

            else -> {
                // A missing bundle is reported as SERVICE_NOT_AVAILABLE.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Keys are checked in order registration_id, then unregistered, then error; for
                // example {error: "RST"} throws INSTANCE_ID_RESET, {error: "X"} throws
                // IOException("X"), and an empty bundle is logged with a stack trace before
                // SERVICE_NOT_AVAILABLE is thrown.
                var string = bundle.getString("registration_id")
                if (string == null) {
                    string = bundle.getString("unregistered")
                    if (string == null) {
                        val error = bundle.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                string
            }
        }
    }

    /**
     * Forwards the future's outcome to the reply; on ExecutionException the error carries the
     * cause's message, which can be null.
     */
    override fun onComplete(task: ResultFuture) {
        val reply = payload as ResultCallback
        try {
            val result = task.get() as Void?
            (reply as ResultReply).success(result)
        } catch (ex: ExecutionException) {
            (reply as ResultReply).error(ResultError("exception", ex.cause?.message))
        } catch (ex: InterruptedException) {
            (reply as ResultReply).error(ResultError("exception", ex.message))
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // for code further up the stack.
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Each kind reads its arguments from fixed positions in the message list; any Throwable inside
     * runCatching becomes a wrapped error sent through reply, but the casts before runCatching
     * throw to the caller instead.
     */
    override fun onMessage(message: Any?, reply: x_2) {
        when (kind) {

            13 -> {
                val msg = (message as List<Any?>)[0] as Message
                val result = kotlin.runCatching {
                    msg.sendToTarget()
                    StaticUtils.wrapResult(null)
                }.getOrElse { FailureUtils.wrapError(it) }
                reply.e(result)
            }

            14 -> {
                val cert = (message as List<Any?>)[0] as Certificate
                val result = kotlin.runCatching {
                    val encoded = try {
                        cert.encoded
                    } catch (e: CertificateEncodingException) {
                        // The checked encoding exception is rethrown as unchecked so runCatching
                        // turns it into a wrapped error.
                        throw RuntimeException(e)
                    }
                    StaticUtils.wrapResult(encoded)
                }.getOrElse { FailureUtils.wrapError(it) }
                reply.e(result)
            }

            15 -> {
                val c = (message as List<Any?>)[0] as WebChromeClient.CustomViewCallback
                val result = kotlin.runCatching {
                    c.onCustomViewHidden()
                    StaticUtils.wrapResult(null)
                }.getOrElse { FailureUtils.wrapError(it) }
                reply.e(result)
            }

            16 -> {
                val me = payload as ProxyApiBase
                val identifier = (message as List<Any?>)[0] as Long
                val result = kotlin.runCatching {
                    // Registers a fresh ProxyCallback for the payload under the identifier sent by
                    // the caller.
                    val registry = ((me as ProxyApi).registrar as ProxyRegistrar).registry
                    registry.onIdentifier(identifier, ProxyCallback(me))
                    StaticUtils.wrapResult(null)
                }.getOrElse { FailureUtils.wrapError(it) }
                reply.e(result)
            }

            17 -> {
                val lst = message as List<Any?>
                val callback = lst[0] as GeolocationPermissions.Callback
                val origin = lst[1] as String
                // The list order is callback, origin, allow, retain, matching the parameters of
                // invoke.
                val allow = lst[2] as Boolean
                val retain = lst[3] as Boolean
                val result = kotlin.runCatching {
                    callback.invoke(origin, allow, retain)
                    StaticUtils.wrapResult(null)
                }.getOrElse { FailureUtils.wrapError(it) }
                reply.e(result)
            }

            else -> {
                // The fallback kind expects an identifier and a text string, and registers a
                // MessageCallback built from them.
                val me = payload as MessageApi
                val lst = message as List<Any?>
                val identifier = lst[0] as Long
                val text = lst[1] as String
                val result = kotlin.runCatching {
                    (me.registrar as ProxyRegistrar).registry.onIdentifier(identifier, MessageCallback(text, me))
                    StaticUtils.wrapResult(null)
                }.getOrElse { FailureUtils.wrapError(it) }
                reply.e(result)
            }
        }
    }

    /**
     * Encodes the session event to a string and returns its bytes in the default charset, logging
     * the event type name on the way.
     */
    override fun apply(obj: Any?): Any {
        val event = obj as SessionEvent
        val uVar = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event Type: " + event.eventType.name)
        return uVar.toByteArray(DefaultCharsets.DEFAULT)
    }

    /**
     * Posts link handling to the main looper, then blocks for up to 500 ms on the latch; the
     * outcome is only logged, and true is returned whether the handler finished, failed or timed
     * out.
     */
    override fun onClickLink(url: String): Boolean {
        val sdkListener = payload as ConsentSdkPlugin
        Log.d("CmpSdkPlugin", "Link clicked: $url")
        val resultWrapper = ResultRef()
        val latch = CountDownLatch(1)
        val handler = Handler(Looper.getMainLooper())
        handler.post(DispatchRunnable(url, sdkListener, resultWrapper, latch, 13))
        try {
            latch.await(500, TimeUnit.MILLISECONDS)
            Log.d("CmpSdkPlugin", "Link handling result: ${resultWrapper.result}")
        } catch (e: Exception) {
            Log.e("CmpSdkPlugin", "Error waiting for link click handler: ${e.message}")
        }
        return true
    }

    /**
     * The payload is another adapter whose own payload is a KeyEventResponse; a null response, or
     * JSON without a boolean "handled", counts as not handled.
     */
    override fun reply(response: Any?) {
        val me = payload as CallbackAdapter
        val handled = response != null && try {
            (response as JSONObject).getBoolean("handled")
        } catch (e: JSONException) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            false
        }
        (me.payload as KeyEventResponse).onHandled(handled)
    }

    override fun handle(e_: ValueProvider) {
        SharedHelpers.checkValue(e_.get())
        throw NullPointerException()
    }
}
