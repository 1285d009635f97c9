/*
 * Caches the key and value rows of one content URI, keeping one instance per URI in the static map
 * g. a() returns that instance, or creates one and registers its observer on the URI. b() loads
 * the whole map on first use under lock d and then serves lookups from the volatile field e. c()
 * unregisters every observer and empties g.
 */
package com.google.android.gms.internal.auth;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class k_2 {
   public static final q.f_2 g = new q.f_2();
   public static final String[] h = new String[]{"key", "value"};
   public final ContentResolver a;
   public final Uri b;
   public final a1.a0_2 c;
   public final Object d = new Object();
   /**
    * Null until a load succeeds, and set back to null when a load fails; b() reads it without the
    * lock.
    */
   public volatile Map e;
   public final ArrayList f = new ArrayList();

   public k_2(ContentResolver resolver, Uri uri) {
      this.c = new a1.a0_2(this, 1);
      // Both arguments are required: a null one throws NullPointerException before any observer is
      // registered.
      if(resolver == null) {
         throw null;
      } else if(uri == null) {
         throw null;
      } else {
         this.a = resolver;
         this.b = uri;
         this.a.registerContentObserver(this.b, false, this.c);
      }
   }

   public final String b(final String key) {
      // Double-checked read: e is read once outside the lock and again inside it, so only the
      // first caller runs the load.
      Map values = this.e;
      if (values == null) {
         synchronized (this.d) {
            values = this.e;
            if (values == null) {
               // Disk reads are allowed for this thread during the query, and the earlier policy
               // is restored in finally.
               final StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
               try {
                  final q6.k2_2 loader = new q6.k2_2(6, this);
                  Object loaded;
                  try {
                     loaded = loader.y();
                  } catch (SecurityException ex) {
                     // retry with the caller's identity cleared
                     final long identity = Binder.clearCallingIdentity();
                     try {
                        loaded = loader.y();
                     } finally {
                        Binder.restoreCallingIdentity(identity);
                     }
                  }
                  values = (Map) loaded;
               } catch (SecurityException | SQLiteException | IllegalStateException ex) {
                  Log.e("ConfigurationContentLdr", "PhenotypeFlag unable to load ContentProvider, using default values");
                  values = null;
               } finally {
                  StrictMode.setThreadPolicy(allowThreadDiskReads);
               }
               this.e = values;
            }
         }
      }
      return (String) (values == null ? Collections.emptyMap() : values).get(key);
   }

   public static k_2 a(ContentResolver contentResolver, Uri uri) {
      synchronized (k_2.class) {
         final q.l_2 instances = k_2.g;
         // The resolver argument is only used when this URI has no instance yet.
         k_2 cache = (k_2) instances.getOrDefault((Object)uri, (Object)null);
         if (cache == null) {
            try {
               cache = new k_2(contentResolver, uri);
            } catch (SecurityException ex) {
               // If registering the observer is refused, null is returned and nothing is cached.
               return cache;
            }
            try {
               instances.put(uri, cache);
            } catch (SecurityException ex) {
            }
         }
         return cache;
      }
   }

   public static synchronized void c() {
      final Iterator<k_2> iterator = g.values().iterator();
      while (iterator.hasNext()) {
         final k_2 cache = iterator.next();
         cache.a.unregisterContentObserver(cache.c);
      }
      k_2.g.clear();
   }

}
