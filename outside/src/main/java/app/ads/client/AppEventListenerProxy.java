/*
 * Sends app events to a remote listener: w2 writes its two strings in order and issues code 1,
 * matching the read order in AppEventListenerStub.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.lc_2;

public final class AppEventListenerProxy extends lc_2 implements AppEventListener {
    public AppEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAppEventListener", 0);
    }

    @Override
    public final void w2(String str, String str2) {
        Parcel data = R1();
        data.writeString(str);
        data.writeString(str2);
        H3(data, 1);
    }
}
