/*
 * Calls a remote paid-event listener over binder: onPaidEvent sends the metadata under code 1, and
 * isEnabled sends code 2 and reads one int back.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.lc_2;
import com.google.android.gms.internal.ads.nc_2;

public final class OnPaidEventListenerProxy extends lc_2 implements OnPaidEventListener {
    public OnPaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener", 0);
    }

    @Override
    public final void onPaidEvent(VersionedMetadata onPaidEventMetadata) {
        Parcel data = R1();
        nc_2.c(data, onPaidEventMetadata);
        H3(data, 1);
    }

    @Override
    public final boolean isEnabled() {
        Parcel reply = s3(R1(), 2);
        ClassLoader classLoader = nc_2.a;
        // Any nonzero int counts as enabled; the reply is recycled right after the read and must
        // not be touched afterwards.
        boolean enabled = reply.readInt() != 0;
        reply.recycle();
        return enabled;
    }
}
