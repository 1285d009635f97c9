/*
 * Acts as an ad loader builder that does no work: every method other than M0 and e ignores its
 * arguments, and M0 stores the VideoController in listener. Each call to e creates an
 * OutdatedPlayServicesHandler tied to this builder, so any loader obtained from it fails requests
 * with the out-of-date notice.
 */
package app.ads.client;

import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.qj;
import com.google.android.gms.internal.ads.qm;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.ads.wk;
import com.google.android.gms.internal.ads.wm;
import com.google.android.gms.internal.ads.zk;

import options.BuilderConfig;
import options.BuilderSettings;

public final class NoOpAdService extends BaseAdLoaderBuilder {
    public VideoController listener;

    @Override
    public final void C3(wk wkVar, AdSizeParcel adSizeParcel) {
    }

    @Override
    public final void L3(nk nkVar) {
    }

    @Override
    public final void M0(VideoController videoController) {
        this.listener = videoController;
    }

    @Override
    public final void b1(qj qjVar) {
    }

    @Override
    public final void b3(String str, tk tkVar, rk rkVar) {
    }

    @Override
    public final void c1(wm wmVar) {
    }

    @Override
    public final void d3(AdSettings adSettings) {
    }

    /**
     * A fresh handler is made on every call; two calls give two distinct loaders sharing this
     * builder.
     */
    @Override
    public final AdLoaderApi e() {
        return new OutdatedPlayServicesHandler(this);
    }

    @Override
    public final void h1(qm qmVar) {
    }

    @Override
    public final void n0(BuilderSettings builderSettings) {
    }

    @Override
    public final void v1(BuilderConfig builderConfig) {
    }

    @Override
    public final void z2(zk zkVar) {
    }

    @Override
    public final void z3(pk pkVar) {
    }
}
