/*
 * Holds the context, a timestamp, package info, a signal store and a scheduled executor used for
 * signal collection, along with static helpers that write into Bundles. Two members consult
 * config.ConfigRegistry. addVersionToBundle writes only when the rh.n7 flag is on, and
 * hasReachedLimit compares the store's entry count with the integer under rh.m7.
 */
package app.obvinia;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.bz;
import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.ads.rh;

import java.util.concurrent.ScheduledExecutorService;

public final class SignalCollector {
    public final Context context;
    public final long timestamp;
    public final PackageInfo packageInfo;
    public final SignalStore signalStore;
    public final ScheduledExecutorService executor;

    public SignalCollector(Context context, long timestamp, PackageInfo packageInfo, SignalStore signalStore, ScheduledExecutorService executor) {
        this.context = context;
        this.timestamp = timestamp;
        this.packageInfo = packageInfo;
        this.signalStore = signalStore;
        this.executor = executor;
    }

    // XOR-masks each character with a fixed key string.
    public static String xorString(String str) {
        // Null input returns an empty string instead of throwing.
        if (str == null) {
            return "";
        }
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            charArray[i] ^= ""
                    .charAt(i % 555);
        }
        return new String(charArray);
    }

    public static final void addVersionToBundle(Bundle bundle, int i) {
        jh flag = rh.n7;
        // The registry value is cast and unboxed as Boolean, so a null entry would throw
        // NullPointerException here.
        if (!(Boolean) config.ConfigRegistry.instance.values.get(flag)) {
            return;
        }
        // The int is converted by bz.j and then written into the bundle through the shared helper.
        String value = bz.j(i);
        unnamed.BundleUtils.put(core.ServiceHub.instance.helper, bundle, value);
    }

    public static final void putIndexedFlags(int i, Bundle bundle) {
        bundle.putBoolean("", false);
        // Stores i minus one, so i = 1 stores 0. The boolean is always written as false.
        bundle.putInt("", i - 1);
    }

    public final boolean hasReachedLimit() {
        int size = this.signalStore.entries().size();
        jh limit = rh.m7;
        // The limit counts as reached when the size is at or above the configured value. With a
        // limit of 5, sizes 5 and 6 return true and 4 returns false.
        return size >= ((Integer) config.ConfigRegistry.instance.values.get(limit)).intValue();
    }
}
