/*
 * Receives binder transactions for the ad preloader interface and dispatches each code to the mw0
 * subclass. Each case reads its arguments from the parcel in a fixed order and calls nc_2.b on the
 * parcel before the handler runs. It then writes the no-exception marker before any result. Codes
 * 1 and 8 reply with nothing more, codes 2, 4 and 6 reply with an int flag, and codes 3, 5 and 7
 * pass the handler's interface to nc_2.e. Unknown codes return false.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.internal.ads.io_2;
import com.google.android.gms.internal.ads.lo;
import com.google.android.gms.internal.ads.mc_2;
import com.google.android.gms.internal.ads.mw0;
import com.google.android.gms.internal.ads.nc_2;
import com.google.android.gms.internal.ads.qw0;

import java.util.ArrayList;

public abstract class AdPreloaderStub extends mc_2 {
    public AdPreloaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdPreloader");
    }

    /**
     * Every handled code casts this to mw0, so any concrete subclass must also be an mw0 or the
     * call throws ClassCastException.
     */
    @Override
    public final boolean Z3(int code, Parcel parcel, Parcel reply) {
        IInterface result;
        int flag;
        // Stays null when the sender passes a null binder, so the code 1 handler can receive a
        // null callback.
        AdPreloadCallbackProxy callback = null;
        switch (code) {
            case 1: {
                // The request list is read before the callback binder, so the sender must write
                // them in that order.
                ArrayList requests = parcel.createTypedArrayList(PreloadRequestParcel.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    // A binder living in this process returns its local object here, which is
                    // reused when it is an AdPreloadCallbackProxy; any other binder is wrapped in
                    // a new proxy.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdPreloadCallback");
                    if (localInterface instanceof AdPreloadCallbackProxy) {
                        callback = (AdPreloadCallbackProxy) localInterface;
                    } else {
                        callback = new AdPreloadCallbackProxy(binder);
                    }
                }
                nc_2.b(parcel);
                ((mw0) this).e4(requests, callback);
                reply.writeNoException();
                return true;
            }
            case 2: {
                String key = parcel.readString();
                nc_2.b(parcel);
                qw0 store = ((mw0) this).U;
                // The check on the store runs under its monitor, so it cannot interleave with
                // other code locking the same store; the boolean result is sent as 1 or 0.
                synchronized (store) {
                    flag = store.h(key, AdFormat.REWARDED) ? 1 : 0;
                }
                reply.writeNoException();
                reply.writeInt(flag);
                return true;
            }
            case 3: {
                String key = parcel.readString();
                nc_2.b(parcel);
                result = ((mw0) this).c4(key);
                reply.writeNoException();
                // The reply holds the no-exception marker and then the handler's interface, the
                // same layout as codes 5 and 7.
                nc_2.e(reply, result);
                return true;
            }
            case 4: {
                String key = parcel.readString();
                nc_2.b(parcel);
                boolean outcome = ((mw0) this).f4(key);
                reply.writeNoException();
                reply.writeInt(outcome ? 1 : 0);
                return true;
            }
            case 5: {
                String key = parcel.readString();
                nc_2.b(parcel);
                result = ((mw0) this).a4(key);
                reply.writeNoException();
                nc_2.e(reply, result);
                return true;
            }
            case 6: {
                String key = parcel.readString();
                nc_2.b(parcel);
                boolean outcome = ((mw0) this).g4(key);
                reply.writeNoException();
                reply.writeInt(outcome ? 1 : 0);
                return true;
            }
            case 7: {
                String key = parcel.readString();
                nc_2.b(parcel);
                result = ((mw0) this).b4(key);
                reply.writeNoException();
                nc_2.e(reply, result);
                return true;
            }
            case 8: {
                IBinder binder = parcel.readStrongBinder();
                // The binder is read and converted through io_2.a4 before nc_2.b is called,
                // keeping all parcel reads ahead of that call as in the other cases.
                lo listener = io_2.a4(binder);
                nc_2.b(parcel);
                ((mw0) this).d4(listener);
                reply.writeNoException();
                return true;
            }
            default:
                // Unknown codes leave the reply untouched.
                return false;
        }
    }
}
