/*
 * Binder stub for the token-with-details callback. Transaction 2 reads a Status and a Bundle,
 * rejects leftover bytes, and passes both, with the stored h8.i_2, to a_2.e.
 */
package com.google.android.gms.internal.auth;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class l2_2 extends x7.b_2 {
   public final h8.i_2 V;

   public l2_2(h8.i_2 callback) {
      super("com.google.android.gms.auth.account.data.IGetTokenWithDetailsCallback", 1);
      this.V = callback;
   }

   @Override
   public final boolean q2(int code, Parcel data, Parcel reply) {
      // Other codes return false and are not handled.
      if(code != 2) {
         return false;
      } else {
         Status status = (Status)f_2.a(data, Status.CREATOR);
         Bundle bundle = (Bundle)f_2.a(data, Bundle.CREATOR);
         int unread = data.dataAvail();
         // Unread bytes left in the parcel make the call fail with BadParcelableException before
         // any callback runs.
         if(unread > 0) {
            throw new BadParcelableException(d1.a_2.e("Parcel data not fully consumed, unread size: ", unread));
         } else {
            a_2.e(status, bundle, this.V);
            return true;
         }
      }
   }

}
