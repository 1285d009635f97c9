/*
 * Static setup that tries to create a full-runtime protobuf instance schema by reflection, ignores
 * any failure, and then builds a j1_2.
 */
package com.google.android.gms.internal.auth;

public abstract class k1_2 {

   public static final int a;

   static {
      a = 0;
      try {
         j1_2 fullSchema = (j1_2)Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
      } catch (Exception ex) {
      }
      new j1_2();
   }

}
