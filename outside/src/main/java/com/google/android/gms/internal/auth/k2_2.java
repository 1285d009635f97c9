/*
 * Binder proxy for the IGoogleAuthService interface, passing 2 to its lc_2 base.
 */
package com.google.android.gms.internal.auth;

import android.os.IBinder;

import com.google.android.gms.internal.ads.lc_2;

public final class k2_2 extends lc_2 {

   public k2_2(IBinder binder) {
      super(binder, "com.google.android.gms.auth.account.data.IGoogleAuthService", 2);
   }
}
