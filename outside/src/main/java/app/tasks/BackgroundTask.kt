/*
 * Runs one of many small deferred actions, chosen by the integer kind given at construction, on
 * whatever thread calls run(). Each branch casts the three untyped arguments to the types it
 * expects, so callers must pass them in the matching order and types, or run() fails with a
 * ClassCastException or NullPointerException. Most branches only unpack their arguments and pass
 * them on to a listener, collector or task source. The longer branches record a non-fatal
 * Crashlytics event, start the Prebid SDK and compare the Google Mobile Ads version, and load the
 * advertising config. That config comes either from a recent SharedPreferences cache or from an
 * asynchronous HTTP GET whose callback receives the cached copy.
 */
package app.tasks

import adconfig.AdConfigLoader
import adconfig.AppConfig
import adconfig.ConfigResponseCallback
import adinit.InitializationListener
import adsdk.AdSdk
import adsdk.ConfigCallback
import adsdk.ErrorCallback
import adsetup.PrebidSettings

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.c1_2
import androidx.fragment.app.h1_2
import androidx.fragment.app.j1_2
import androidx.fragment.app.p1_2

import com.google.android.gms.internal.ads.uh1
import com.google.android.gms.internal.measurement.q5_2
import com.google.firebase.messaging.FirebaseMessaging

import ge.w1_2
import ge.y1_2
import ge.z1_2

import h2.o0_2
import h2.p0_2

import i9.m0_2

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry

import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ThreadPoolExecutor

import org.prebid.mobile.Host
import org.prebid.mobile.LogUtil
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.rendering.sdk.SdkInitializer

import app.ads.client.n2_2

import t1.x0_2

/**
 * Holds no state besides its constructor values, so an instance runs the same branch each time
 * run() is called; kind picks the branch, and firstArg, secondArg and thirdArg are read in the
 * order that branch casts them.
 */
class BackgroundTask(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val kind: Int) : Runnable {

    /**
     * Each branch casts the arguments itself, so a wrong type surfaces here rather than at
     * construction.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val emojiConfig = firstArg as r_2
                val loadCallback = secondArg as com.google.android.gms.internal.ads.z_2
                val executor = thirdArg as ThreadPoolExecutor
                try {
                    // A null result is turned into a RuntimeException, so it takes the same catch
                    // path as any other failure.
                    val c = uh1.O(emojiConfig.U) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = c.a as b0_2
                    // Assigned under the lock on X and before b is called, so the store comes
                    // before the load is started.
                    synchronized(metadataLoader.X) { metadataLoader.Z = executor }
                    c.a.b(q_2(loadCallback, executor))
                } catch (e: Throwable) {
                    // Any failure, including the missing provider above, is reported to the
                    // callback, and the executor is shut down so its threads are released.
                    loadCallback.t(e)
                    executor.shutdown()
                }
            }
            1 -> {
                val container = firstArg as ViewGroup
                val view = secondArg as View?
                val effect = thirdArg as androidx.fragment.app.f_2
                // The container's pending transition for the view is ended before the effect is
                // passed on through U.
                container.endViewTransition(view)
                (effect.c.U as p1_2).c(effect)
            }
            2 -> {
                val fragment = firstArg as p1_2
                val fragment2 = secondArg as p1_2
                val transitionEffect = thirdArg as androidx.fragment.app.o_2
                // only the operands of the shared-element callback are read here
                val inFragment = fragment.c
                val outFragment = fragment2.c
                val sharedElements = transitionEffect.n
                val impl: h1_2 = c1_2.a
            }
            3 -> {
                val impl = firstArg as j1_2
                val view = secondArg as View?
                val rect = thirdArg as Rect
                // Both view and rect are passed unchanged to the static j; a null view is passed
                // through as is.
                j1_2.j(view, rect)
            }
            4 -> {
                val owner = firstArg as x0_2
                val status = secondArg as i9.j0_2?
                val mediaPeriodId = thirdArg as h2.j0_2?
                val dataHolder = status!!.G1()
                val collector = owner.c as u1.y_2
                val config = collector.a0!!
                val queueTracker = collector.X
                queueTracker.b = m0_2.x(dataHolder)
                // With an empty list, e and f keep their earlier values; otherwise e becomes the
                // first entry and mediaPeriodId must be non-null.
                if (!dataHolder.isEmpty()) {
                    queueTracker.e = dataHolder[0] as h2.j0_2
                    queueTracker.f = mediaPeriodId!!
                }
                // d is built only while it is null, so once set it is kept across later runs.
                if (queueTracker.d == null) {
                    queueTracker.d = u1.x_2.b(config, queueTracker.b, queueTracker.e, queueTracker.a)
                }
                queueTracker.d((config as t1.j0_2).n())
            }
            5 -> {
                val dispatcher = firstArg as q5_2
                val pair = secondArg as Pair<*, *>
                val exception = thirdArg as Exception?
                val collector = (dispatcher.W as t1.h1_2).h
                // pair must hold an Int first and an h2.j0_2 or null second; both are passed to M
                // along with the exception.
                val index = pair.first as Int
                val mediaPeriodId = pair.second as h2.j0_2?
                (collector as u1.y_2).M(index, mediaPeriodId, exception)
            }
            6 -> {
                val dispatcher = firstArg as q5_2
                val mediaInfo = secondArg as m1.r_2?
                val evaluation = thirdArg as t1.h_2?
                val listener = dispatcher.W as t1.f0_2
                val owner = listener.U!!
                val collector = owner.r as u1.y_2
                // The same event info from W is passed to X and used inside the t_2 payload, so
                // both refer to one event.
                val eventInfo = collector.W()
                collector.X(eventInfo, 1009, u1.t_2(eventInfo, mediaInfo, evaluation, 1))
            }
            7 -> {
                val eventInfo = firstArg as y1.n_2?
                val listener = secondArg as y1.o_2?
                val exception = thirdArg as Exception?
                listener!!.M(eventInfo!!.a, eventInfo.b, exception)
            }
            8 -> {
                val eventInfo = firstArg as o0_2?
                val listener = secondArg as p0_2?
                val loadData = thirdArg as h2.f0_2?
                listener!!.t(eventInfo!!.a, eventInfo.b, loadData)
            }
            10 -> {
                val owner = firstArg as n2.e_2
                val target = secondArg as n2.y_2
                // Only target.e() is invoked; the cast of firstArg still runs and throws on a
                // wrong type.
                target.e()
            }
            11 -> {
                val dispatcher = firstArg as q5_2
                val mediaInfo = secondArg as m1.r_2?
                val evaluation = thirdArg as t1.h_2?
                val listener = dispatcher.W as n2.x_2
                val owner = (listener as t1.f0_2).U!!
                val collector = owner.r as u1.y_2
                val eventInfo = collector.W()
                // Follows the same path as kind 6, but with code 1017 and a final 0 in the
                // payload.
                collector.X(eventInfo, 1017, u1.t_2(eventInfo, mediaInfo, evaluation, 0))
            }
            12 -> {
                val crashlytics = firstArg as oa.r_2
                val throwable = secondArg as Throwable?
                val customKeys = thirdArg as Map<String, String>?
                val controller = crashlytics.h
                val thread = Thread.currentThread()
                val currentTime = System.currentTimeMillis()
                val crashHandler = controller.n
                // non-fatal events are only written while no crash is being handled
                if (crashHandler == null || !crashHandler.e.get()) {
                    // Milliseconds are truncated to whole seconds, e.g. 12,345 ms gives 12.
                    val timestampSeconds = currentTime / 1000
                    val sessionId = controller.e()
                    // Without an open session, the event is dropped with a warning and nothing is
                    // persisted.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val event = qa.c_2(sessionId, timestampSeconds, customKeys)
                        val reporter = controller.m!!
                        val message = "Persisting non-fatal event for session ${event.a}"
                        // Level 2 is Log.VERBOSE, so the message is always built but is logged
                        // only when verbose logging is enabled for this tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }

                        // The current thread, captured before the checks, is reported as the
                        // thread of the event.
                        reporter.p(throwable, thread, "error", event, false)
                    }
                }

            }
            13 -> {
                val service = firstArg as nb.g_2
                val intent = secondArg as Intent?
                val taskSource = thirdArg as h8.i_2?

                try {
                    // taskSource is completed with null in finally, whether b returns or throws;
                    // an exception from b still propagates out of run().
                    service.b(intent)
                } finally {
                    taskSource!!.b(null)
                }
            }
            14 -> {
                val settings = firstArg as PrebidSettings
                val context = secondArg as Context?
                val future = thirdArg as CompletableFuture<*>?
                PrebidMobile.b = settings.accountId
                PrebidMobile.e = hashMapOf("highfivveAndroidSdkVersion" to "TODO")
                PrebidMobile.a = 3000
                val listener = InitializationListener(future)

                val serverUrl = settings.serverUrl
                // Without a server URL, the initializer is skipped and an error is logged; the
                // version check below still runs.
                if (serverUrl != null) {
                    val custom = Host.CUSTOM
                    if (custom == Host.CUSTOM) {
                        // The CUSTOM host receives the server URL before it becomes PrebidMobile.c
                        // and the initializer is called.
                        custom.U = serverUrl
                    }
                    PrebidMobile.c = custom
                    SdkInitializer.a(context, listener)
                } else LogUtil.d(Log.ERROR, "PrebidMobile", "initializeSdk: serverURL is null.")

                n2_2.e()
                // Splits on a literal dot, e.g. "24.0.0" gives three parts and s(24, 0, 0); any
                // other count of parts, or a part that is not an integer, falls back to s(0, 0,
                // 0).
                val split = TextUtils.split("24.0.0", "\\.")
                val versionInfo = if (split.size != 3) {
                    com.google.android.gms.ads.s(0, 0, 0)
                } else {
                    try {
                        com.google.android.gms.ads.s(split[0].toInt(), split[1].toInt(), split[2].toInt())
                    } catch (e: NumberFormatException) {
                        com.google.android.gms.ads.s(0, 0, 0)
                    }
                }

                val gmaVersion = versionInfo.toString()
                val testedVersion = PrebidMobile.a("24.3.0")
                val currentVersion = PrebidMobile.a(gmaVersion)
                var needsUpdate = false
                var notValidated = false

                // compare major, minor and patch against the tested version
                for (i in 0 until 3) {
                    // The first differing part decides the result, e.g. tested 24,3,0 against
                    // current 24,0,0 ties at index 0 and sets needsUpdate at index 1; equal
                    // versions set neither flag.
                    if (testedVersion[i] > currentVersion[i]) {
                        needsUpdate = true
                        break
                    }
                    if (currentVersion[i] > testedVersion[i]) {
                        notValidated = true
                        break
                    }
                }

                // At most one message is logged, and none when the versions are equal.
                if (needsUpdate) {
                    LogUtil.a("You should update GMA SDK version to 24.3.0 version that was tested with Prebid SDK (current version $gmaVersion)")
                } else if (notValidated) {
                    LogUtil.a("The current version of Prebid SDK is not validated with your version of GMA SDK $gmaVersion (Prebid SDK tested on 24.3.0). Please update the Prebid SDK or post a ticket on the github.")
                }
            }

            15 -> initAdvertisingSdk()

            16 -> {
                val keyboardManager = firstArg as id.u_2
                val snapshot = secondArg as c0_2
                val event = thirdArg as KeyEvent
                // Only the event time is read from the key event; the snapshot's b and a are
                // passed in that order, after false.
                keyboardManager.c(false, snapshot.b, snapshot.a, event.eventTime)
            }

            17 -> {
                val plugin = firstArg as wd.c_2
                val firebaseApp = secondArg as da.g_2?
                val taskSource = thirdArg as h8.i_2?

                val map = wd.c_2.W
                try {
                    // Any exception here, including the IllegalStateExceptions thrown below for a
                    // null name or null constants, is caught and sent to taskSource.a instead of
                    // escaping run().
                    firebaseApp!!.a()
                    val appName = firebaseApp.b
                    firebaseApp.a()
                    val firebaseProjectId = wd.c_2.a(firebaseApp.c)
                    val enabledFlag = firebaseApp.k()
                    val data = u7.f_2.f(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(firebaseApp)) as Map<String, Any>?

                    val builder = wd.m_2()
                    if (appName == null) throw IllegalStateException("Nonnull field \"name\" is null.")
                    builder.a = appName
                    builder.b = firebaseProjectId
                    builder.c = enabledFlag
                    if (data == null) throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                    builder.d = data

                    // The task is completed only after every builder field is set.
                    taskSource!!.b(builder)
                } catch (e: Exception) {
                    taskSource!!.a(e)
                }
            }

            18 -> {
                val plugin = firstArg as xd.e_2
                val taskSource = secondArg as h8.i_2?
                val firebaseApp = thirdArg as da.g_2?
                try {
                    // A failure while building the result fails the task instead of escaping
                    // run().
                    taskSource!!.b(xd.d_2(plugin, firebaseApp))
                } catch (e: Exception) {
                    taskSource!!.a(e)
                }
            }

            19 -> {
                val plugin = firstArg as yd.d_2
                val arguments = secondArg as Map<*, *>?
                val taskSource = thirdArg as h8.i_2?
                try {
                    val messaging = FirebaseMessaging.c()
                    // A missing enabled key makes requireNonNull throw, and a non-Boolean value
                    // fails the cast; both are caught and fail the task.
                    val enabled = arguments!!["enabled"]
                    Objects.requireNonNull(enabled)
                    messaging.i(enabled as Boolean)
                    taskSource!!.b(xd.d_2(plugin, messaging))
                } catch (e: Exception) {
                    taskSource!!.a(e)
                }
            }

            20 -> {
                val client = firstArg as w1_2
                val webView = secondArg as WebView?
                val request = thirdArg as WebResourceRequest?
                client.U.n(client, webView, request, ge.e_2(19))
            }
            21 -> {
                val client = firstArg as w1_2
                val webView = secondArg as WebView?
                val request = thirdArg as ClientCertRequest?
                client.U.g(client, webView, request, ge.e_2(26))
            }
            22 -> {
                val client = firstArg as z1_2
                val webViewF = secondArg as WebView?
                val request = thirdArg as WebResourceRequest?
                client.a.n(client, webViewF, request, y1_2(13))
            }
            else -> {
                // Any kind not matched above, such as 9 or a value above 22, ends up here and
                // needs a z1_2 as its first argument.
                val client = firstArg as z1_2
                val webViewF = secondArg as WebView?
                val request = thirdArg as ClientCertRequest?
                client.a.g(client, webViewF, request, y1_2(5))
            }
        }
    }

    /**
     * Uses the cached config and stops when it is under five minutes old; otherwise it sends an
     * HTTP request and hands the cached copy, both callbacks and the preferences to the response
     * callback.
     */
    private fun initAdvertisingSdk() {
        val activity = firstArg as Context
        val publisherCode = secondArg as String
        val bundleName = thirdArg as String
        // The shared instance is created on first use and reused afterwards.
        if (AdSdk.instance == null) {
            AdSdk.instance = AdSdk()
        }
        val sdk = AdSdk.instance!!

        Log.i("highfivve", "Initializing Highfivve advertising SDK with publisherCode: $publisherCode and bundleName: $bundleName")

        val configUrl = "https://cdn.h5v.eu/publishers/" + publisherCode + "/configs/production/app-config.json"
        val configCallback = ConfigCallback(sdk, 0, activity)
        val errorCallback = ErrorCallback(0)
        val preferences = activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // A missing timestamp reads as 0, which makes the age very large, so the cache counts as
        // expired.
        val cacheTime = preferences.getLong("cached_config_timestamp", 0L)
        val now = System.currentTimeMillis()
        // check 1: is there a cached config?
        val cachedConfigJson = preferences.getString("cached_config", null)
        var cachedAppConfig: AppConfig? = null
        if (cachedConfigJson != null) {
            try {
                // A cached string that fails to parse is logged and treated as no cache.
                cachedAppConfig = AdConfigLoader.json.a(AppConfig.Companion.serializer(), cachedConfigJson) as AppConfig
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (cachedAppConfig != null) {
            // check 2: is the cached config still valid?
            val age = now - cacheTime
            // 30 days is 2,592,000,000 ms; older entries are removed from preferences, but
            // cachedAppConfig keeps the parsed value and is still passed to the response callback.
            if (age > 30 * 24 * 60 * 60 * 1000L) {
                // cache is old & invalid
                preferences.edit().remove("cached_config").remove("cached_config_timestamp").apply()
            } else if (age < 5 * 60 * 1000L) {
                // Under 300,000 ms, the cached config is published to configState and delivered
                // without a request, and a negative age from a future timestamp also counts as
                // fresh; ages between the two limits fall through to a fetch.
                t4.e_2.l(AdConfigLoader.configState, cachedAppConfig)
                configCallback.onConfigLoaded(cachedAppConfig)
                return
            }
        }

        // Both stay empty, so the request has no headers and an empty tag map.
        val mutableMap = LinkedHashMap<Any?, Any?>()
        val headerValues = ArrayList<String>(20)

        // web socket schemes are requested over plain http(s)
        var requestUrl = configUrl
        if (requestUrl.startsWith("ws:", ignoreCase = true)) {
            requestUrl = "http:" + requestUrl.substring(3)
        } else if (requestUrl.startsWith("wss:", ignoreCase = true)) {
            requestUrl = "https:" + requestUrl.substring(4)
        }

        val builder = zf.o_2()
        builder.c(null, requestUrl)
        val request = androidx.appcompat.widget.x_2(builder.a(), "GET", zf.n_2(headerValues.toTypedArray()),
            null,
            if (mutableMap.isEmpty()) emptyMap() else Collections.unmodifiableMap(
                LinkedHashMap(mutableMap)
            )
        )
        // The call runs asynchronously; this method returns once it is queued.
        val call = dg.h_2(AdConfigLoader.httpClient, request, false)
        val firebaseCallback =
            ConfigResponseCallback(
                cachedAppConfig,
                configCallback, errorCallback, preferences
            )

        // enqueue the call on the client's dispatcher
        if (!call.a0.compareAndSet(false, true)) {
            // a0 is flipped atomically, so queueing the same call a second time throws here.
            throw IllegalStateException("Already Executed")
        }
        call.b0 = hg.l_2.a.g()
        val dispatcher = call.U.U
        val asyncCall = dg.e_2(call, firebaseCallback)
        // Adding to the queue and looking up an existing call both happen under the dispatcher's
        // lock.
        synchronized(dispatcher) {
            (dispatcher.e as ArrayDeque<dg.e_2>).add(asyncCall)
            if (!call.W) {
                val existingCall = dispatcher.g((call.V.b as zf.p_2).d)
                if (existingCall != null) {
                    // When g finds another call, its V object is shared with the new call.
                    asyncCall.V = existingCall.V
                }
            }
        }
        // n is invoked only after the lock is released.
        dispatcher.n()
    }

}
