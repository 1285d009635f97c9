/*
 * Exposes a shared instance built at class load; its three final fields are created together in
 * the constructor.
 */
package app.ads.client;

import com.google.android.gms.internal.ads.l6_2;
import com.google.android.gms.internal.ads.ph;
import com.google.android.gms.internal.ads.qh1;

public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    public final l6_2 pool;
    public final qh1 clockSource;
    public final ph store;

    public ServiceLocator() {
        this.pool = new l6_2(2);
        this.clockSource = new qh1(26);
        this.store = new ph();
    }
}
