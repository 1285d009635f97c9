/*
 * Class with one shared instance, a, whose constructor only calls Collections.emptyMap().
 */
package com.google.android.gms.internal.auth;

import java.util.Collections;

public final class k0_2 {
   public static final k0_2 a = new k0_2();

   public k0_2() {
      Collections.emptyMap();
   }

}
