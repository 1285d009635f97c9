/*
 * Search counterpart of InterstitialAdCreator, built on the same three AdCreationTask hooks. Here
 * d_2.f is called with "search", and no options object is captured or sent.
 */
package app.ads.client;

import android.content.Context;
import android.support.v4.media.d_2;

import com.google.android.gms.internal.ads.ch0;

import wrapped.WrappedObject;

public final class SearchAdCreator extends AdCreationTask
{
    public final Context context;
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final d_2 adFactory;
    
    public SearchAdCreator(final d_2 adFactory, final Context context, final AdSizeParcel adSize, final String adUnitId) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adFactory = adFactory;
    }
    
    @Override
    public final Object initialize() {
        d_2.f(this.context, "search");
        return new DisabledAdManager();
    }
    
    @Override
    public final Object createAd(final AdCreator adCreatorInstance) {
        // newSearchAdManager has no options parameter, so only the wrapped context, size, unit id
        // and the fixed constant are sent.
        return adCreatorInstance.newSearchAdManager(new WrappedObject(this.context), this.adSize, this.adUnitId, 250505300);
    }
    
    @Override
    public final Object createAdManagerInstance() {
        // Passes null in the options position and 3 as the last argument, whereas the interstitial
        // path passes its options and 2.
        return ((ch0)this.adFactory.b).n(this.context, this.adSize, this.adUnitId, null, 3);
    }
}
