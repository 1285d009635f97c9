/*
 * Client stub for AdMuteReason, where each getter sends a request parcel with no arguments and
 * reads one string from the reply.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.lc_2;

public final class MuteThisAdReasonProxy extends lc_2 implements AdMuteReason
{
    public MuteThisAdReasonProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 0);
    }
    
    @Override
    public final String getDescription() {
        // Code 2 gives the description and code 1 the title, and these must match the remote
        // numbering. The reply is recycled only after its string has been read.
        final Parcel parcel = this.s3(this.R1(), 2);
        final String string = parcel.readString();
        parcel.recycle();
        return string;
    }
    
    @Override
    public final String getTitle() {
        final Parcel parcel = this.s3(this.R1(), 1);
        final String string = parcel.readString();
        parcel.recycle();
        return string;
    }
}
