package app.ads;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.prebid.mobile.addendum.AdViewUtils;

/**
 * Holds the banner view and its slot together so a Prebid creative-size lookup can be tied back to
 * the slot that asked for it.
 */
public final class PrebidSizeListener implements AdViewUtils.PbFindSizeListener {
    public final AdManagerAdView adView;
    public final AdSlotView pageView;

    public PrebidSizeListener(AdManagerAdView adView, AdSlotView pageView) {
        this.adView = adView;
        this.pageView = pageView;
    }
}
