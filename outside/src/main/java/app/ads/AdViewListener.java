/*
 * Bridges Google Mobile Ads callbacks for one AdManagerAdView back to the AdSlotView that
 * configured it. Each callback reads the slot's event listener when it fires, so a listener set
 * after setup still receives events. The callback forwards an AdEventType, and some events carry a
 * payload built from a single g_2 pair through lc.c_2.x0. On load, the slot records the reported
 * size and asks Prebid for the creative's size through a PrebidSizeListener. It then notifies the
 * event listener and the slot's size-change callback.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import events.AdEventForwarder;

import helpers.AdEventHelper;

import je.g_2;

import listeners.AdEventListener;

import org.prebid.mobile.addendum.AdViewUtils;

import types.AdEventType;

import ve.l_2;

public final class AdViewListener extends AdListener {
    public final AdSlotView slotView;
    public final AdManagerAdView adView;

    public AdViewListener(AdManagerAdView adView, AdSlotView slotView) {
        super();
        this.slotView = slotView;
        this.adView = adView;
    }

    @Override
    public final void onAdImpression() {
        // A null listener means nothing is emitted, but the impression is still logged with the
        // slot's position.
        AdEventListener listener = this.slotView.getAdEventListener();
        if (listener != null) {
            AdEventHelper.emit(listener, AdEventType.AD_IMPRESSION);
        }
        Log.i("adkit", "Counted impression for position " + this.slotView.getPosition());
    }

    @Override
    public final void onAdClicked() {
        AdEventListener listener = this.slotView.getAdEventListener();
        if (listener != null) {
            AdEventHelper.emit(listener, AdEventType.AD_CLICKED);
        }
        Log.i("adkit", "Ad clicked");
    }

    @Override
    public final void onAdOpened() {
        AdEventListener listener = this.slotView.getAdEventListener();
        if (listener != null) {
            AdEventHelper.emit(listener, AdEventType.AD_OPENED);
        }
        Log.i("adkit", "Ad opened");
    }

    @Override
    public final void onAdClosed() {
        AdEventListener listener = this.slotView.getAdEventListener();
        if (listener != null) {
            AdEventHelper.emit(listener, AdEventType.AD_CLOSED);
        }
        Log.i("adkit", "Ad closed");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        g_2 entry;
        this.slotView.setLoading(false);
        AdEventListener adEventListener = this.slotView.getAdEventListener();
        if (adEventListener != null) {
            String message = (String) error.c;
            // The failure payload carries one "error" entry, in the same shape the not-found event
            // uses for "position".
            entry = new g_2("error", message);
            ((AdEventForwarder) adEventListener).onAdEvent(AdEventType.AD_FAILED_TO_LOAD, lc.c_2.x0(entry));
        }
        Log.e("adkit", "Ad failed to load: " + error);
    }

    @Override
    public final void onAdLoaded() {
        g_2 entry;
        Log.i("adkit", "Ad loaded successfully");
        this.slotView.setLoaded(true);
        this.slotView.setLoading(false);
        AdSlotView adSlotView = this.slotView;
        // The size is stored before the Prebid lookup and the events, so the AD_LOADED payload and
        // the size callback both use the size the view reported; PrebidSizeListener later changes
        // only the view's accepted sizes and never this field.
        adSlotView.adSize = this.adView.getAdSize();
        AdViewUtils.findPrebidCreativeSize(this.adView, new PrebidSizeListener(this.adView, this.slotView));
        AdEventListener listener = this.slotView.getAdEventListener();
        if (listener != null) {
            entry = new g_2("adSize", this.slotView.adSize);
            ((AdEventForwarder) listener).onAdEvent(AdEventType.AD_LOADED, lc.c_2.x0(entry));
        }
        // The callback fires only when one is set on the slot, after the AD_LOADED event has been
        // forwarded.
        l_2 onLoadedAdSizeChanged = this.slotView.getOnLoadedAdSizeChanged();
        if (onLoadedAdSizeChanged != null) {
            AdSize adSize = this.slotView.adSize;
            lc.c_2.s(adSize);
            onLoadedAdSizeChanged.b(adSize);
        }
        Log.i("adkit", "Ad size: " + this.slotView.adSize);
        Log.i("adkit", "Ad size adview: " + this.adView.getAdSize());
    }
}
