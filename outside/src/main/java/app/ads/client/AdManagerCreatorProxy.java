/*
 * Client stub that asks a remote creator for a new ad manager: newAdManager writes its arguments
 * into a request parcel in a fixed order, sends it as transaction code 2 through s3, and returns
 * the strong binder read from the reply.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.lc_2;
import com.google.android.gms.internal.ads.lo;
import com.google.android.gms.internal.ads.nc_2;

import wrapped.WrappedObject;

public final class AdManagerCreatorProxy extends lc_2 {
  public AdManagerCreatorProxy(IBinder paramIBinder) {
    super(paramIBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
  }
  
  public final IBinder newAdManager(WrappedObject paramWrappedObject, AdSizeParcel paramAdSizeParcel, String paramString, lo paramOptions, int paramInt) {
    Parcel parcel = R1();
    nc_2.e(parcel, paramWrappedObject);
    nc_2.c(parcel, paramAdSizeParcel);
    parcel.writeString(paramString);
    nc_2.e(parcel, paramOptions);
    // This fixed integer goes between the options and the caller's int, because the remote reader
    // expects a value in exactly this position.
    parcel.writeInt(250505300);
    parcel.writeInt(paramInt);
    parcel = s3(parcel, 2);
    IBinder binder = parcel.readStrongBinder();
    parcel.recycle();
    return binder;
  }
}
