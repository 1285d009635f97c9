/*
 * Forwards ad clicks to a remote listener by wrapping an IBinder; onAdClicked writes no arguments
 * of its own and sends transaction code 1.
 */
package app.ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.lc_2;

public final class AdClickListenerProxy extends lc_2 implements AdClickListener {
    public AdClickListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdClickListener", 0);
    }

    @Override
    public final void onAdClicked() {
        H3(R1(), 1);
    }

}
