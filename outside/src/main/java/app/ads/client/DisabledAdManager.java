/*
 * Acts as an ad manager that does no ad work. Apart from e3, every void method ignores its
 * arguments, and the getters return null, false or an empty Bundle. The request call G2 logs the
 * out-of-date notice, posts an IndexedRunnable built with this manager to the ClientUtil handler,
 * and returns false. The only state kept is the VideoController given to e3.
 */
package app.ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.sd_2;
import com.google.android.gms.internal.ads.zh;

import logging.AdLogger;
import remote.RemoteObject;
import tasks.IndexedRunnable;
import util.ClientUtil;

public final class DisabledAdManager extends BaseAdManager {
    /**
     * Holds the last VideoController passed to e3; null until then.
     */
    public VideoController listener;

    @Override
    public final String A() {
        return null;
    }

    @Override
    public final boolean A3() {
        return false;
    }

    @Override
    public final void B1(AdRequestListener adRequestListener) {
    }

    /**
     * Each call logs and posts again, so repeated requests queue repeated posts; the false return
     * does not wait for the posted task.
     */
    @Override
    public final boolean G2(AdRequestParcel adRequestParcel) {
        AdLogger.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Posting rather than running inline defers the runnable to the handler's thread.
        ClientUtil.handler.post(new IndexedRunnable(16, this));
        return false;
    }

    @Override
    public final void H() {
    }

    @Override
    public final void H1(sd_2 sdValue) {
    }

    @Override
    public final void K() {
    }

    @Override
    public final void O2(zh zhVar) {
    }

    @Override
    public final void P2(CorrelatorParcel correlatorParcel) {
    }

    @Override
    public final void S() {
    }

    @Override
    public final void T3(boolean enabled) {
    }

    @Override
    public final void U() {
    }

    @Override
    public final void V() {
    }

    @Override
    public final void V2(RemoteObject remoteObject) {
    }

    @Override
    public final void W() {
    }

    @Override
    public final void Y3(OnPaidEventListener onPaidEventListener) {
    }

    @Override
    public final boolean b0() {
        return false;
    }

    @Override
    public final void b2(AppEventListener appEventListener) {
    }

    @Override
    public final VideoController d() {
        return null;
    }

    @Override
    public final boolean e0() {
        return false;
    }

    /**
     * The one method here with an effect: it overwrites listener, null included.
     */
    @Override
    public final void e3(VideoController videoController) {
        this.listener = videoController;
    }

    @Override
    public final AdSizeParcel f() {
        return null;
    }

    @Override
    public final void g0() {
    }

    /**
     * Returns a new empty Bundle on each call rather than null, so callers can read from it
     * without a null check.
     */
    @Override
    public final Bundle h() {
        return new Bundle();
    }

    @Override
    public final void h3(AdSettings adSettings) {
    }

    @Override
    public final AppEventListener i() {
        return null;
    }

    @Override
    public final void i0() {
    }

    @Override
    public final void j0() {
    }

    @Override
    public final NativeAdHolder k() {
        return null;
    }

    @Override
    public final void k0() {
    }

    @Override
    public final AdResponse l() {
        return null;
    }

    @Override
    public final RemoteObject m() {
        return null;
    }

    @Override
    public final void n3(AdLoadedListener adLoadedListener) {
    }

    @Override
    public final void q1(is isVar) {
    }

    @Override
    public final void r1(AdClickListener adClickListener) {
    }

    /**
     * Ignores the request and never invokes the callback, so a caller waiting on it gets no result
     * from this class.
     */
    @Override
    public final void t3(AdRequestParcel adRequestParcel, AdLoadCallback adLoadCallback) {
    }

    @Override
    public final String x() {
        return null;
    }

    @Override
    public final void x2(boolean enabled) {
    }

    @Override
    public final String y() {
        return null;
    }

    @Override
    public final void y1(AdSizeParcel adSizeParcel) {
    }

    @Override
    public final void z() {
    }
}
