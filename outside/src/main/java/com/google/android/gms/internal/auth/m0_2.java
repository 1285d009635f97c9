/*
 * Supplies two extension schemas: a is always built directly, while b is created by reflection
 * from the full protobuf runtime class.
 */
package com.google.android.gms.internal.auth;

public abstract class m0_2 {

   public static final l0_2 a = new l0_2();
   public static final l0_2 b;

   // stays null when the class cannot be loaded
   static {
      l0_2 fullSchema = null;
      try {
         fullSchema = (l0_2)Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
      } catch (Exception ex) {
      }
      b = fullSchema;
   }
}
