/*
 * Implements three AdCreationTask hooks, each of which yields an interstitial ad manager. The
 * first calls d_2.f with "interstitial" and returns a DisabledAdManager. The second makes a remote
 * AdCreator call, and the third makes a local call on adFactory.b. All three use the context,
 * size, unit id and options captured at construction.
 */
package app.ads.client;

import android.content.Context;
import android.support.v4.media.d_2;

import com.google.android.gms.internal.ads.ch0;
import com.google.android.gms.internal.ads.io_2;
import com.google.android.gms.internal.ads.lo;

import wrapped.WrappedObject;

public final class InterstitialAdCreator extends AdCreationTask
{
    public final Context context;
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final lo adOptions;
    public final d_2 adFactory;
    
    public InterstitialAdCreator(final d_2 adFactory, final Context context, final AdSizeParcel adSize, final String adUnitId, final io_2 adOptionsWrapper) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        // The io_2 argument is stored in the lo field, so the same options object reaches both the
        // remote and the local path.
        this.adOptions = adOptionsWrapper;
        this.adFactory = adFactory;
    }
    
    @Override
    public final Object initialize() {
        d_2.f(this.context, "interstitial");
        return new DisabledAdManager();
    }
    
    @Override
    public final Object createAd(final AdCreator adCreatorInstance) {
        // The context is wrapped in a WrappedObject for the remote call, and the trailing constant
        // matches the one AdManagerCreatorProxy writes.
        return adCreatorInstance.newInterstitialAdManager(new WrappedObject(this.context), this.adSize, this.adUnitId, this.adOptions, 250505300);
    }
    
    @Override
    public final Object createAdManagerInstance() {
        // Passes 2 as the last argument, where SearchAdCreator passes 3.
        return ((ch0)this.adFactory.b).n(this.context, this.adSize, this.adUnitId, this.adOptions, 2);
    }
}
