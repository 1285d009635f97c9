/*
 * m7.g_2 subclass that only stores an h8.i_2 callback.
 */
package com.google.android.gms.internal.auth;

public final class m2_2 extends m7.g_2 {
   public final h8.i_2 V;

   public m2_2(h8.i_2 callback) {
      super();
      this.V = callback;
   }

}
