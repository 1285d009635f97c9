/*
 * Hosts an AdManagerAdView for one page position and wires it to the slot configuration fetched
 * for the SDK. onConfigFetched filters the config's slots and picks the first one that matches
 * this view's position. It then either reports AD_NOT_FOUND to the event listener, or configures
 * the ad view through setupAdView and starts AdSlotLoader.load. setupAdView sets the unit id, the
 * accepted sizes and an AdViewListener, which later reports ad events and the loaded size back
 * through this view's listener fields. Matching and the not-found payload read position when the
 * method is called.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import callbacks.LoadResultHandler;
import callbacks.ResultConsumer;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import compat.FutureCompat;

import configuration.SdkConfiguration;

import df.k_2;

import events.AdEventForwarder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CompletableFuture;

import je.g_2;

import listeners.AdEventListener;

import loading.AdSlotLoader;

import slots.AdSlotConfig;
import slots.AdSlotSize;

import types.AdEventType;

import ve.l_2;

public final class AdSlotView extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;
    public AdEventListener adEventListener;
    /**
     * Written by AdViewListener.onAdLoaded from the size the ad view reports, and null until the
     * first load.
     */
    public AdSize adSize;
    /**
     * Created with the view and shared with AdViewListener and PrebidSizeListener, both of which
     * can reset its accepted sizes.
     */
    public final AdManagerAdView adView;
    /**
     * Receives the loaded AdSize from onAdLoaded; onConfigFetched also passes its own copy of this
     * callback to AdSlotLoader.load.
     */
    public l_2 onLoadedAdSizeChanged;
    public String pageType;
    public String position;

    public AdSlotView(Context context) {
        super(context, null);
        this.adView = new AdManagerAdView(context);
    }

    /**
     * The method is static and takes the view explicitly, so the caller supplies both the view and
     * the size callback along with the fetched configuration.
     */
    public static void onConfigFetched(AdSlotView view, l_2 onLoadedAdSizeChanged, SdkConfiguration config) {
        Log.i("adkit", "After config fetcher");
        // Keep only the slots whose ad unit path targets Android
        Iterable adSlots = (Iterable) config.adSlots;
        ArrayList androidSlots = new ArrayList();
        // A slot is kept only when k_2.U1 on its ad unit path, with "android" and true, returns
        // true.
        Iterator iterator = adSlots.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (k_2.U1(((AdSlotConfig) element).adUnitPath.path, "android", true)) {
                androidSlots.add(element);
            }
        }

        // Pick the first slot configured for this view's position
        Object associatedSlot = null;
        Iterator slotIterator = androidSlots.iterator();

        // The outer loop body runs once: the inner search either sets associatedSlot or leaves it
        // null, and the method returns at the end in both cases.
        while (true) {
            Object spotCandidate;
            Object element;
            boolean flag;
            while (true) {
                if (!slotIterator.hasNext()) {
                    // Running out of candidates leaves no slot, which sends control to the
                    // not-found branch below.
                    associatedSlot = null;
                    break;
                }

                element = slotIterator.next();
                spotCandidate = (AdSlotConfig) element;
                String slotPosition = ((AdSlotConfig) spotCandidate).adUnitPath.position.value;
                flag = lc.c_2.g(slotPosition, (Object) view.position);
                // The first candidate that passes the lc.c_2.g check against this view's position
                // wins, and later slots are never examined.
                if (flag) {
                    associatedSlot = element;
                    break;
                }
            }

            if (associatedSlot == null) {
                Log.w("adkit", "No ad slot found for position " + view.position);
                AdEventListener listener = view.adEventListener;
                // Without a listener, the warning log is the only trace of a missing slot.
                if (listener != null) {
                    AdEventType eventType = AdEventType.AD_NOT_FOUND;
                    String missingPosition = view.position;
                    g_2 entry = new g_2("position", missingPosition);
                    ((AdEventForwarder) listener).onAdEvent(eventType, lc.c_2.x0(entry));
                }
            } else {
                Log.i("adkit", "Loaded ad slot " + associatedSlot);
                // setupAdView runs first, so the unit id, sizes and AdViewListener are in place
                // before AdSlotLoader.load is started.
                view.setupAdView((AdSlotConfig) associatedSlot);

                CompletableFuture future = AdSlotLoader.load((AdSlotConfig) associatedSlot, onLoadedAdSizeChanged);
                LoadResultHandler resultHandler = new LoadResultHandler(2, view);
                // The result is handed to the LoadResultHandler only when the future completes, so
                // this method returns without waiting for the load.
                FutureCompat.thenAccept(future, new ResultConsumer(2, resultHandler));
            }

            return;
        }
    }

    private void setupAdView(AdSlotConfig adSlot) {
        Object adUnit = adSlot.adUnitPath.path;
        AdManagerAdView adView = this.adView;
        adView.setAdUnitId((String) adUnit);
        Iterable sizes = (Iterable) adSlot.sizes;

        Object result = new ArrayList(df.g_2.Q1(sizes, 10));
        Iterator iterator = sizes.iterator();

        while (iterator.hasNext()) {
            Object sizeCandidate = iterator.next();
            AdSlotSize size = (AdSlotSize) sizeCandidate;

            // Each configured size becomes an AdSize in the same order; for example, 320x50 then
            // 300x250 yields a two-element array in that order.
            AdSize googleSize = new AdSize(size.width, size.height);
            ((Collection) result).add(googleSize);
        }

        // setAdSizes takes an array, so the collected list is copied into one of exact length.
        result = ((Collection) result).toArray(new AdSize[0]);

        adView.setAdSizes((AdSize[]) result);

        // A fresh listener is attached on each setup, tying this ad view's callbacks back to this
        // slot view.
        AdViewListener listener = new AdViewListener(adView, this);
        adView.setAdListener(listener);
    }

    public final AdEventListener getAdEventListener() {
        return this.adEventListener;
    }

    public final AdManagerAdView getAdView() {
        return this.adView;
    }

    public final l_2 getOnLoadedAdSizeChanged() {
        return this.onLoadedAdSizeChanged;
    }

    public final String getPageType() {
        return this.pageType;
    }

    public final String getPosition() {
        return this.position;
    }

    public final void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    public final void setLoaded(boolean isAdLoaded) {
    }

    public final void setLoading(boolean isAdLoading) {
    }

    public final void setOnLoadedAdSizeChanged(l_2 onLoadedAdSizeChanged) {
        this.onLoadedAdSizeChanged = onLoadedAdSizeChanged;
    }

    public final void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public final void setPosition(String position) {
        this.position = position;
    }
}
