/*
 * Creates the Flutter platform view for each embed request: it reads position and page type from
 * the creation arguments and configures an ad slot view with them and the shared plugin event
 * listener. When a position is present, it defers an ad SDK task until the shared pending-config
 * future completes. The returned view wraps the slot's inner ad view whether or not loading was
 * scheduled.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import concurrent.Futures;

import ads.highfivve.AdSdkTask;
import callbacks.CompletionCallback;

import app.ads.AdSlotView;

import checks.NullChecks;

import config.ConfigDefaults;

import messaging.StandardCodec;

import plugin.PluginState;

public final class AdManagerPlatformViewFactory extends PlatformViewFactory {
    public AdManagerPlatformViewFactory() {
        super(StandardCodec.INSTANCE);
    }

    @Override
    public final PlatformView create(Context context, int viewId, Object args) {
        Log.i("bannerkit", "Received args " + args);
        // A non-map argument, or a key whose value is not a string, gives null instead of failing;
        // {"position": 5} yields a null position.
        Map map = args instanceof Map ? (Map) args : null;
        Object positionArg = map != null ? map.get("position") : null;
        String position = positionArg instanceof String ? (String) positionArg : null;
        Object pageTypeArg = map != null ? map.get("pageType") : null;
        String pageType = pageTypeArg instanceof String ? (String) pageTypeArg : null;
        NullChecks.checkNotNull(context);
        AdSlotView adView = new AdSlotView(context);
        adView.setPosition(position);
        adView.setPageType(pageType);
        adView.setAdEventListener(PluginState.eventListener);
        // Type 0 selects the listener's ad-size branch, which tags size reports with this
        // position.
        adView.setOnLoadedAdSizeChanged(new BannerSizeListener(position, 0));
        Log.i("bannerkit", "Loading ad " + adView.position);
        if (adView.position == null) {
            Log.w("bannerkit", "position is null when trying to load banner ad");
        } else {
            Log.i("bannerkit", "Before config fetcher");
            CompletableFuture completableFuture = ConfigDefaults.pendingConfig;

            AdSdkTask adSdkTask = new AdSdkTask(adView, 1, null);

            Futures.onComplete(completableFuture, new CompletionCallback(1, adSdkTask));
        }
        AdManagerAdView adView2 = adView.getAdView();
        return new AdManagerPlatformView(adView2);
    }
}
