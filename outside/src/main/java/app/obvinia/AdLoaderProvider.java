/*
 * Assembles an AdLoader from twelve injected sources plus the static shared tu instance. On each
 * call, j() pulls one value from every source in a fixed order and passes them to the AdLoader
 * constructor in that same order, so the sources are read when j() runs, not when the provider is
 * built. Four sources are declared with narrower types (wm1, ry, yy, fi). j() casts the ry, yy and
 * fi ones back to those types to call their own typed accessors.
 */
package app.obvinia;

import android.content.Context;

import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.fi;
import com.google.android.gms.internal.ads.gw0;
import com.google.android.gms.internal.ads.jd0;
import com.google.android.gms.internal.ads.my;
import com.google.android.gms.internal.ads.ot0;
import com.google.android.gms.internal.ads.ry;
import com.google.android.gms.internal.ads.ta_2;
import com.google.android.gms.internal.ads.tu;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.vm1;
import com.google.android.gms.internal.ads.vt0;
import com.google.android.gms.internal.ads.wm1;
import com.google.android.gms.internal.ads.yy;
import com.google.android.gms.internal.ads.zm1;

import java.util.concurrent.ScheduledExecutorService;

public final class AdLoaderProvider implements vm1 {
    public final zm1 sessionSource;
    public final zm1 contextSource;
    public final zm1 taConfigSource;
    public final zm1 vtSource;
    public final zm1 executorSource;
    public final zm1 jdSource;
    public final zm1 gwSource;
    public final zm1 adSettingsSource;
    public final zm1 eiSource;
    public final zm1 otSource;
    public final zm1 adDataSource;
    public final zm1 requestInfoSource;

    public AdLoaderProvider(wm1 sessionSource, ry contextSource, zm1 taConfigSource, zm1 vtSource,
            zm1 executorSource, zm1 jdSource, zm1 gwSource, yy adSettingsSource,
            fi eiSource, zm1 otSource, zm1 adDataSource, zm1 requestInfoSource) {
        this.sessionSource = sessionSource;
        this.contextSource = contextSource;
        this.taConfigSource = taConfigSource;
        this.vtSource = vtSource;
        this.executorSource = executorSource;
        this.jdSource = jdSource;
        this.gwSource = gwSource;
        this.adSettingsSource = adSettingsSource;
        this.eiSource = eiSource;
        this.otSource = otSource;
        this.adDataSource = adDataSource;
        this.requestInfoSource = requestInfoSource;
    }

    @Override
    public final Object j() {
        my session = (my) this.sessionSource.j();
        // The context and settings values come from a() on the ry and yy types, not from the zm1
        // j(). The constructor's parameter types ensure these casts hold.
        Context context = ((ry) this.contextSource).a();
        ta_2 taConfig = (ta_2) this.taConfigSource.j();
        vt0 vt = (vt0) this.vtSource.j();
        // This instance is not one of the sources; it is read from the static field on every call.
        tu sharedInstance = uu.a;
        util.Checks.checkNotNull(sharedInstance);
        ScheduledExecutorService executor = (ScheduledExecutorService) this.executorSource.j();
        jd0 jd = (jd0) this.jdSource.j();
        gw0 gw = (gw0) this.gwSource.j();
        model.AdSettings adSettings = ((yy) this.adSettingsSource).a();
        // eiSource was accepted as fi, so this cast cannot fail, and fi's j() yields ei directly.
        ei eiValue = ((fi) this.eiSource).j();
        ot0 ot = (ot0) this.otSource.j();
        AdData adData = (AdData) this.adDataSource.j();
        AdRequestInfo requestInfo = (AdRequestInfo) this.requestInfoSource.j();
        // The argument order must match AdLoader's constructor, since several parameters are read
        // from same-typed sources.
        return new AdLoader(session, context, taConfig, vt, sharedInstance, executor, jd, gw, adSettings, eiValue, ot, adData, requestInfo);
    }
}
