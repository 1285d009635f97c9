/*
 * Runs one of several ad-SDK steps chosen by kind, with target and argument fixed at construction
 * and invoke's parameter being the value the step receives later. Kind 0 takes a fetched
 * configuration, makes sure the shared MobileAdsManager is set up by only one caller, then starts
 * one load per bidder source and joins them into one future. Kind 2 picks the slot matching a
 * request and chains a kind 3 task, which issues the ad request once the loader produces an
 * AdManagerAdRequest. Kind 4 builds that request from SDK key-values and an optional customizer.
 * Kind 5 answers a WebView JS prompt, kind 1 forwards to AdSlotView, and any other kind resets a
 * RetryManager on success.
 */
package ads.highfivve;

import app.tasks.BackgroundTask;
import app.tasks.StringValueSerializer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.JsPromptResult;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.q_2;
import com.google.android.gms.internal.ads.io_2;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.ti;
import com.google.android.gms.internal.ads.xm;

import app.ads.client.InitializeTask;
import app.ads.client.MobileAdsManager;
import app.ads.client.RequestConfigurationTask;
import app.ads.client.ServiceLocator;
import app.ads.client.SettingsListener;
import app.ads2.AdRequestLoader;
import app.ads2.LoadStatus;
import app.ads2.SdkResult;
import app.ads.AdSlotView;
import config.HighfivveConfiguration;
import ac.HighfivveAdSlot;
import bidding.BidderSource;
import iterables.Iterables;
import common.AdErrorCode;
import common.FutureUtils;
import futures.Futures;
import coroutines.CoroutineScopes;
import runtime.Checks;
import lang.Pair;
import lang.Unit;
import collections.CollectionUtils;
import functions.BooleanCallback;
import initialization.InitializationListener;
import logging.SdkLog;
import webview.ErrorReporter;
import webview.ResponseHolder;
import webview.ResponseResult;
import slots.SlotCallback;
import slots.SlotRequest;
import listeners.AdListener;
import callbacks.ErrorListener;
import preconditions.Preconditions;
import threads.ThreadPools;
import loading.AdRequestTask;
import settings.SdkSettings;

import net.norrorel.cm_sdk_android_v3.RetryManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

public final class AdSdkTask implements BooleanCallback {

    public final int kind;
    public final Object target;
    public final Object argument;

    public AdSdkTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        Object candidate;
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                // For kind 0, target is the SdkInitializer and argument the Context given at
                // construction, while obj is the configuration just fetched.
                SdkInitializer sdkInitializer = (SdkInitializer) target;
                Context context = (Context) argument;
                HighfivveConfiguration highfivveConfiguration = (HighfivveConfiguration) obj;
                Checks.checkNotNullParameter(highfivveConfiguration, "config");
                Log.i("highfivve", "Initializing Highfivve advertising SDK with config: " + highfivveConfiguration);
                // A remotely disabled configuration stops here: ViewTaskRunnable kind 0 is posted
                // to the main looper so the initializer's listener hears DISABLED_ALL there, and
                // neither Mobile Ads nor any bidder is started.
                if (!highfivveConfiguration.enabled) {
                    Log.w("highfivve", "Cancelled initializing Highfivve advertising SDK because it was remotely disabled");
                    new Handler(Looper.getMainLooper()).post(new ViewTaskRunnable(0, sdkInitializer));
                    return Unit.INSTANCE;
                }
                InitializationListener initializationListener = new InitializationListener();
                MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
                boolean startInitialization = false;
                // The lock chooses one of three paths. While another caller is initializing, this
                // listener joins the waiting list. Once initialized, waiting listeners are
                // notified at once and this listener is not added. Otherwise this caller marks
                // initializing, queues its listener and alone goes on to the setup below.
                synchronized (mobileAdsManager.lock) {
                    if (mobileAdsManager.initializing) {
                        mobileAdsManager.listeners.add(initializationListener);
                    } else if (mobileAdsManager.initialized) {
                        mobileAdsManager.notifyListeners();
                        Log.i("highfivve", "Successfully initialized Google MobileAds SDK");
                    } else {
                        mobileAdsManager.initializing = true;
                        mobileAdsManager.listeners.add(initializationListener);
                        startInitialization = true;
                    }
                }
                // Only the first caller sets the SDK up; this happens after the manager lock is released
                if (startInitialization) {
                    if (context == null) {
                        throw new IllegalArgumentException("Context cannot be null.");
                    }
                    // Setup runs under settingsLock: configure, register a SettingsListener and an
                    // io_2 component, then push the request configuration only when its a or b
                    // field differs from -1; for example a = 1 with b = -1 still pushes.
                    synchronized (mobileAdsManager.settingsLock) {
                        try {
                            mobileAdsManager.configure(context);
                            mobileAdsManager.service.registerListener(new SettingsListener(mobileAdsManager));
                            mobileAdsManager.service.registerComponent(new io_2());
                            q_2 requestConfiguration = mobileAdsManager.requestConfiguration;
                            if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                                try {
                                    mobileAdsManager.service.setRequestConfiguration(new RequestConfigurationTask(requestConfiguration));
                                } catch (RemoteException e) {
                                    SdkLog.warn("Unable to set request configuration parcel.", e);
                                }
                            }
                        } catch (RemoteException e) {
                            SdkLog.error("MobileAdsSettingManager initialization failed", e);
                        }
                        rh.a(context);
                        // Where initialize runs: the background executor with InitializeTask mode
                        // 0 when ti.a and the store value for rh.Na are both true, else the
                        // secondary executor with mode 1 when ti.b and rh.Na are true, else
                        // synchronously on the calling thread.
                        if (((Boolean) ti.a.k()).booleanValue() && ((Boolean) ServiceLocator.instance.store.get(rh.Na)).booleanValue()) {
                            SdkLog.info("Initializing on bg thread");
                            ThreadPools.backgroundExecutor.execute(new InitializeTask(mobileAdsManager, context, 0));
                        } else if (((Boolean) ti.b.k()).booleanValue() && ((Boolean) ServiceLocator.instance.store.get(rh.Na)).booleanValue()) {
                            ThreadPools.secondaryExecutor.execute(new InitializeTask(mobileAdsManager, context, 1));
                        } else {
                            SdkLog.info("Initializing on calling thread");
                            mobileAdsManager.initialize(context);
                        }
                    }
                }
                // Bidder loads start whichever initialization path was taken above. Each
                // BidderSource reads the same sdks.settings entry: absent or disabled settings
                // give an already completed future, while enabled ones get a fresh future handed
                // to BackgroundTask kind 14 on the main looper.
                Iterable<BidderSource> collect = (Iterable<BidderSource>) CoroutineScopes.collect(new BidderSource());
                ArrayList loads = new ArrayList(Iterables.collectionSize(collect, 10));
                for (BidderSource bidderSource : collect) {
                    bidderSource.getClass();
                    Checks.checkNotNullParameter(context, "context");
                    SdkSettings sdkSettings = highfivveConfiguration.sdks.settings;
                    CompletableFuture completableFuture;
                    if (sdkSettings != null ? !sdkSettings.enabled : true) {
                        LoadStatus loadStatus = LoadStatus.DISABLED;
                        completableFuture = StringValueSerializer.completed();
                        Checks.checkNotNullExpressionValue(completableFuture, "completedFuture(...)");
                    } else {
                        Checks.checkNotNull(sdkSettings);
                        completableFuture = Futures.create();
                        new Handler(Looper.getMainLooper()).post(new BackgroundTask((Object) sdkSettings, (Object) context, (Object) completableFuture, 14));
                    }
                    SdkCallback sdkCallback = new SdkCallback(0, bidderSource);
                    // Each future's value is mapped through ResultMapper kind 0 with an
                    // SdkCallback bound to that bidder source before it is collected.
                    loads.add(completableFuture.thenApply(new ResultMapper(0, sdkCallback)));
                }
                // combine joins every load into one future; when it finishes, ResultCallback kind
                // 0 hands the outcome to SdkCallback kind 1 bound to the initializer. invoke
                // returns Unit without waiting for it.
                CompletableFuture combined = FutureUtils.combine(loads);
                SdkCallback completionCallback = new SdkCallback(1, (Object) sdkInitializer);
                Futures.addCallback(combined, new ResultCallback(0, completionCallback));
                return Unit.INSTANCE;
            case 1:
                // Kind 1 only forwards the slot view, its callback and the configuration to
                // AdSlotView.onConfigFetched.
                AdSlotView.onConfigFetched((AdSlotView) target, (BooleanCallback) argument, (HighfivveConfiguration) obj);
                return Unit.INSTANCE;
            case 2:
                SlotRequest slotRequest = (SlotRequest) target;
                BooleanCallback callback = (BooleanCallback) argument;
                HighfivveConfiguration configuration = (HighfivveConfiguration) obj;
                // Linear search for the first slot whose placement position equals the requested
                // one; with slots at "top" and "bottom" and a request for "bottom", the second
                // slot is chosen, and any later slot with the same position is never reached.
                Iterator it = configuration.slots.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = it.next();
                    if (Checks.areEqual(((HighfivveAdSlot) candidate).adUnitPath.placement.position, slotRequest.position)) {
                        break;
                    }
                }
                HighfivveAdSlot highfivveAdSlot = (HighfivveAdSlot) candidate;
                // With no match, the listener, if present, is cast to ErrorListener and told
                // AD_NOT_FOUND with a map holding the requested position; no ad request is made.
                if (highfivveAdSlot == null) {
                    Log.w("highfivve", "No ad slot found for position " + slotRequest.position);
                    Log.w("highfivve", "No ad slot found for listener " + slotRequest.listener);
                    AdListener adListener = slotRequest.listener;
                    if (adListener != null) {
                        ((ErrorListener) adListener).onError(AdErrorCode.AD_NOT_FOUND, Checks.mapOf(new Pair("position", slotRequest.position)));
                    }
                    return Unit.INSTANCE;
                }
                Log.i("highfivve", "Loaded ad slot " + highfivveAdSlot);
                slotRequest.getClass();
                // The loader gets the slot and the callback; a kind 3 AdSdkTask bound to the same
                // request and slot is registered through ResultCallback kind 4 so it receives the
                // finished AdManagerAdRequest.
                CompletableFuture load = AdRequestLoader.load(highfivveAdSlot, callback);
                AdSdkTask adSdkTask = new AdSdkTask((Object) slotRequest, 3, (Object) highfivveAdSlot);
                Futures.addCallback(load, new ResultCallback(4, adSdkTask));
                return Unit.INSTANCE;
            case 3:
                SlotRequest request = (SlotRequest) target;
                HighfivveAdSlot adSlot = (HighfivveAdSlot) argument;
                AdManagerAdRequest adManagerAdRequest = (AdManagerAdRequest) obj;
                Context adContext = request.context;
                String adUnitId = adSlot.adUnitPath.adUnitId;
                SlotCallback slotCallback = new SlotCallback(request);
                // All four checks run before anything else in kind 3, so a null context, ad unit
                // id or request, or a call off the main thread, stops it before rh.a is reached.
                Preconditions.checkNotNull(adContext, "Context cannot be null.");
                Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
                Preconditions.checkNotNull(adManagerAdRequest, "AdManagerAdRequest cannot be null.");
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                rh.a(adContext);
                // The request goes out on this thread through xm unless ti.i and the store value
                // for rh.Oa are both true, in which case AdRequestTask runs it on the secondary
                // executor; in both cases the SlotCallback wrapping the original request is the
                // callback passed along.
                if (!((Boolean) ti.i.k()).booleanValue() || !((Boolean) ServiceLocator.instance.store.get(rh.Oa)).booleanValue()) {
                    new xm(adContext, adUnitId).c(adManagerAdRequest.zza(), slotCallback);
                    return Unit.INSTANCE;
                }
                ThreadPools.secondaryExecutor.execute(new AdRequestTask(adContext, adUnitId, adManagerAdRequest, slotCallback, 3, 0));
                return Unit.INSTANCE;
            case 4:
                // Kind 4 turns a list of SdkResult into a request: custom key-values from every
                // result are flattened in list order and each entry becomes custom targeting, so a
                // key present in two results is passed to the builder twice.
                BooleanCallback customizer = (BooleanCallback) target;
                AdManagerAdRequest.Builder builder = (AdManagerAdRequest.Builder) argument;
                List list = (List) obj;
                Checks.checkNotNull(list);
                Iterable<SdkResult> iterable = list;
                ArrayList entries = new ArrayList();
                for (SdkResult sdkResult : iterable) {
                    CollectionUtils.addAllEntries(sdkResult.customKeyValues.entrySet(), entries);
                }
                Iterator it2 = entries.iterator();
                while (it2.hasNext()) {
                    Map.Entry entry = (Map.Entry) it2.next();
                    builder.addCustomTargeting((String) entry.getKey(), (List) entry.getValue());
                }
                // The optional customizer may return a different builder to use; a null return
                // keeps the current one, so a customizer that edits the builder in place and
                // returns null still takes effect.
                if (customizer != null) {
                    AdManagerAdRequest.Builder customized = (AdManagerAdRequest.Builder) customizer.invoke(builder);
                    if (customized != null) {
                        builder = customized;
                    }
                }
                return builder.build();
            case 5:
                // Kind 5 answers a WebView JS prompt and is the only kind that returns null rather
                // than Unit.
                ResponseHolder responseHolder = (ResponseHolder) target;
                JsPromptResult jsPromptResult = (JsPromptResult) argument;
                ResponseResult responseResult = (ResponseResult) obj;
                int code = ResponseHolder.code;
                // On failure the JS prompt is cancelled and the error, which must be non-null, is
                // reported. On success a non-null value confirms the prompt and
                // null cancels it.
                if (responseResult.failed) {
                    jsPromptResult.cancel();
                    ErrorReporter errorReporter = (ErrorReporter) responseHolder.host.reporter;
                    Throwable error = responseResult.error;
                    Objects.requireNonNull(error);
                    errorReporter.getClass();
                    ErrorReporter.report(error);
                } else {
                    String value = (String) responseResult.value;
                    if (value != null) {
                        jsPromptResult.confirm(value);
                    } else {
                        jsPromptResult.cancel();
                    }
                }
                return null;
            default:
                // Every kind above 5 lands here: a true result resets the RetryManager before the
                // callback sees it, and a false one is forwarded without a reset.
                RetryManager retryManager = (RetryManager) target;
                BooleanCallback resultCallback = (BooleanCallback) argument;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (booleanValue) {
                    retryManager.reset();
                }
                resultCallback.invoke(Boolean.valueOf(booleanValue));
                return Unit.INSTANCE;
        }
    }
}
