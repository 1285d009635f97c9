/*
 * Process-wide registry, reached through c, that builds and caches one p1_2 schema per message
 * class. On a map miss it checks the class, fetches the class's info from the a1_2 factory, and
 * builds either an i1_2 or an h1_2 schema. Lite or full helper schemas are chosen by whether the
 * class extends o0_2. putIfAbsent settles races, so every caller gets the first stored schema.
 */
package com.google.android.gms.internal.auth;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class m1_2 {
   public static final m1_2 c = new m1_2();
   public final a1_2 a = new a1_2();
   public final ConcurrentHashMap b = new ConcurrentHashMap();

   public m1_2() {
   }

   public final p1_2 a(Class messageType) {
      Charset charset = r0_2.a;
      // A null class is rejected before the map is used, because ConcurrentHashMap does not accept
      // null keys.
      if(messageType == null) {
         throw new NullPointerException("messageType");
      } else {
         ConcurrentHashMap schemas = this.b;
         p1_2 schema = (p1_2)schemas.get(messageType);
         if(schema == null) {
            a1_2 factory = this.a;
            factory.getClass();
            Class baseClass = q1_2.a;
            // A class that does not extend o0_2 must extend q1_2.a. If q1_2.a is null, this check
            // is skipped.
            if(!o0_2.class.isAssignableFrom(messageType)) {
               baseClass = q1_2.a;
               if(baseClass != null && !baseClass.isAssignableFrom(messageType)) {
                  throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
               }
            }

            e1_2 info = factory.a.b(messageType);
            o1_2 rawInfo = (o1_2)info;
            boolean simpleSchema;
            // Bit 2 of the info flags selects the simple schema. For example, flags 3 give 3 & 2 =
            // 2, so i1_2 is used, while flags 1 give 0, so h1_2 is used.
            if((rawInfo.c & 2) == 2) {
               simpleSchema = true;
            } else {
               simpleSchema = false;
            }

            if(simpleSchema) {
               boolean lite = o0_2.class.isAssignableFrom(messageType);
               c0_2 defaultInstance = rawInfo.a;
               if(lite) {
                  schema = new i1_2(q1_2.c, m0_2.a, defaultInstance);
               } else {
                  t1_2 unknownSchema = q1_2.b;
                  l0_2 extensionSchema = m0_2.b;
                  // Full classes need the extension schema loaded by reflection, which is null
                  // when the full runtime is absent.
                  if(extensionSchema == null) {
                     throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                  }
                  schema = new i1_2(unknownSchema, extensionSchema, defaultInstance);
               }
            } else {
               x0_2 fieldSchema;
               t1_2 unknownSchema;
               boolean usesExtensions;
               // the static reads below force class initialization
               if(o0_2.class.isAssignableFrom(messageType)) {
                  // True for any b() other than 2; for example, b() = 2 gives 2 - 1 = 1, so the
                  // result is false.
                  usesExtensions = rawInfo.b() - 1 != 1;

                  if(usesExtensions) {
                     int instanceState = k1_2.a;
                     fieldSchema = x0_2.b;
                     unknownSchema = q1_2.c;
                     l0_2 extensionSchema = m0_2.a;
                  } else {
                     int instanceState = k1_2.a;
                     fieldSchema = x0_2.b;
                     unknownSchema = q1_2.c;
                  }
                  int mapState = d1_2.a;
               } else {
                  usesExtensions = rawInfo.b() - 1 != 1;

                  if(usesExtensions) {
                     int instanceState = k1_2.a;
                     fieldSchema = x0_2.a;
                     unknownSchema = q1_2.b;
                     if(m0_2.b == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                     }
                  } else {
                     int instanceState = k1_2.a;
                     fieldSchema = x0_2.a;
                     unknownSchema = q1_2.b;
                  }
                  int mapState = d1_2.a;
               }

               schema = h1_2.p(info, fieldSchema, unknownSchema);
            }

            // If another thread stored a schema first, that one is returned and the one just built
            // is dropped.
            p1_2 previous = (p1_2)schemas.putIfAbsent(messageType, schema);
            if(previous != null) {
               return previous;
            }
         }

         return schema;
      }
   }
}
