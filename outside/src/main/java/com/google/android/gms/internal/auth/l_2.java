/*
 * Holds one q.l_2 map that is passed in at construction.
 */
package com.google.android.gms.internal.auth;

public final class l_2 {
   public final q.l_2 a;

   public l_2(q.l_2 map) {
      this.a = map;
   }
}
