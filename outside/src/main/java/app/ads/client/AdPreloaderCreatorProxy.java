/*
 * Wraps a remote IBinder under the ad preloader creator interface descriptor and declares no calls
 * of its own.
 */
package app.ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.lc_2;

public final class AdPreloaderCreatorProxy extends lc_2 {
    public AdPreloaderCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator", 0);
    }
}
