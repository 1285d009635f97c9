/*
 * Receives the app-event transaction: code 1 reads two strings in the order AppEventListenerProxy
 * writes them and passes them to w2 on the xc_2 subclass.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.mc_2;
import com.google.android.gms.internal.ads.nc_2;
import com.google.android.gms.internal.ads.xc_2;

public abstract class AppEventListenerStub extends mc_2 implements AppEventListener {
    public static final int FLAG_NONE = 0;

    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    public final boolean Z3(int code, Parcel parcel, Parcel reply) {
        // Any other code is not handled and the reply stays empty.
        if (code != 1) {
            return false;
        }
        String name = parcel.readString();
        String info = parcel.readString();
        nc_2.b(parcel);
        ((xc_2) this).w2(name, info);
        reply.writeNoException();
        return true;
    }
}
