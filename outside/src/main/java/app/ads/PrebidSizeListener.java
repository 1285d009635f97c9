/*
 * Receives the result of Prebid's creative-size lookup for one AdManagerAdView and, on success,
 * narrows that view's accepted ad sizes to the single measured width and height.
 */
package app.ads;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.prebid.mobile.addendum.AdViewUtils;
import org.prebid.mobile.addendum.PbFindSizeError;

public final class PrebidSizeListener implements AdViewUtils.PbFindSizeListener {
    public final AdManagerAdView adView;
    public final AdSlotView pageView;

    public PrebidSizeListener(AdManagerAdView adView, AdSlotView pageView) {
        this.adView = adView;
        this.pageView = pageView;
    }

    @Override
    public void success(int width, int height) {
        // This replaces the whole list set by setupAdView; for example, a 300x250 creative in a
        // view that allowed 320x50 and 300x250 leaves only 300x250.
        adView.setAdSizes(new AdSize(width, height));
    }

    @Override
    public void failure(PbFindSizeError error) {
    }
}
