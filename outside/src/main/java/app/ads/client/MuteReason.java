/*
 * Holds a mute-this-ad reason as two strings and serves them both in-process and over binder:
 * getTitle and code 1 give firstText, while getDescription and code 2 give secondText. fromBinder
 * turns an IBinder into a MuteThisAdReason, reusing the local object when the binder lives in this
 * process and otherwise wrapping it in a MuteThisAdReasonProxy.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.mc_2;

public final class MuteReason extends mc_2 implements MuteThisAdReason {
    public final String firstText;
    public final String secondText;

    public MuteReason(String firstText, String secondText) {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static MuteThisAdReason fromBinder(IBinder iBinder) {
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (queryLocalInterface instanceof MuteThisAdReason) {
            return (MuteThisAdReason) queryLocalInterface;
        }
        return new MuteThisAdReasonProxy(iBinder);
    }

    @Override
    public final boolean Z3(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            String text = this.firstText;
            reply.writeNoException();
            reply.writeString(text);
            return true;
        } else if (code != 2) {
            // Codes other than 1 and 2 are not handled and nothing is written to the reply.
            return false;
        } else {
            String text = this.secondText;
            reply.writeNoException();
            reply.writeString(text);
            return true;
        }
    }

    @Override
    public final String getDescription() {
        return this.secondText;
    }

    @Override
    public final String getTitle() {
        return this.firstText;
    }
}
