/*
 * Abstract q0_2 base whose constructor passes null and 0 to x7.b_2.
 */
package com.google.android.gms.internal.auth;

public abstract class h0_2 extends x7.b_2 implements q0_2 {
   public static final int V;

   static {
      V = 0;
   }

   protected h0_2() {
      super(null, 0);
   }
}
