/*
 * Message schema built from an unknown-field schema, an extension schema and a default instance;
 * m1_2 creates it for message classes whose info flags mark a simple layout. Hashing and equality
 * use only the zzc field of each o0_2 message, merging is handed to q1_2, and h() makes new
 * instances from the default instance.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.internal.ads.d8_2;

public final class i1_2 implements p1_2 {
   public final c0_2 a;
   public final l0_2 c;
   public final t1_2 b;

   public i1_2(t1_2 lite, l0_2 extensionSchema, c0_2 defaultInstance) {
      this.b = lite;
      this.c = extensionSchema;
      this.a = defaultInstance;
   }

   @Override
   public final int b(Object message) {
      this.b.getClass();
      return ((o0_2)message).zzc.hashCode();
   }

   @Override
   public final void c(Object message) {
      this.b.getClass();
      t1_2.a(message);
      this.c.getClass();
      unnamed.c_2.n(message);
      throw null;
   }

   @Override
   public final boolean d(Object message) {
      this.c.getClass();
      unnamed.c_2.n(message);
      throw null;
   }

   @Override
   public final boolean e(Object message, Object other) {
      t1_2 lite = this.b;
      lite.getClass();
      s1_2 unknownFields = ((o0_2)message).zzc;
      lite.getClass();
      // Two messages count as equal exactly when their zzc values are equal; nothing else is
      // compared.
      if(!unknownFields.equals(((o0_2)other).zzc)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final void f(Object message, byte[] data, int start, int end, d8_2 registers) {
      o0_2 liteMessage = (o0_2)message;
      // The comparison is by identity, so a message still holding the static s1_2.e gets its own
      // s1_2.a() value first.
      if(liteMessage.zzc == s1_2.e) {
         liteMessage.zzc = s1_2.a();
      }

      unnamed.c_2.n(message);
      throw null;
   }

   @Override
   public final void g(Object message, Object other) {
      q1_2.a(this.b, message, other);
   }

   @Override
   public final o0_2 h() {
      c0_2 defaultInstance = this.a;
      return defaultInstance instanceof o0_2?((o0_2)defaultInstance).b():((b2_2)((o0_2)defaultInstance).h(5)).d();
   }
}
