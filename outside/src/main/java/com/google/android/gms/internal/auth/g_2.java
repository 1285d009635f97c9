/*
 * Content observer whose every change notification updates shared static state: a boolean flag in
 * h_2, or an atomic counter in t_2 or in v5_2.
 */
package com.google.android.gms.internal.auth;

import android.database.ContentObserver;

import com.google.android.gms.internal.measurement.v5_2;

public final class g_2 extends ContentObserver {
    public final int a;

    /**
     * The no-argument form fixes the mode at 0, so each change sets h_2.d to true.
     */
    public g_2() {
        super(null);
        this.a = 0;
    }

    // the mode selects which shared flag or counter records the change
    @Override
    public final void onChange(final boolean selfChange) {
        switch (a) {
            case 0: {
                h_2.d.set(true);
            } break;
            case 1: {
                t_2.h.incrementAndGet();
            } break;
            // Any mode other than 0 or 1 ends up here.
            default: {
                v5_2.j.incrementAndGet();
            } break;
        }
    }

    public g_2(final int mode) {
        super(null);
        this.a = mode;
    }
}
