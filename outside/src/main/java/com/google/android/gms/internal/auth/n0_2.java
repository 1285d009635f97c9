/*
 * Supplies message info for classes that extend o0_2, through the shared instance a. c reports
 * whether a class qualifies, and b gets its info by calling h(3) on what o0_2.a returns for that
 * class.
 */
package com.google.android.gms.internal.auth;

public final class n0_2 implements f1_2 {
    public static final n0_2 a = new n0_2();

    @Override
    public final e1_2 b(Class messageClass) {
        if (o0_2.class.isAssignableFrom(messageClass)) {
            try {
                return (e1_2) o0_2.a(messageClass.asSubclass(o0_2.class)).h(3);
            }
            catch (Exception exception) {
                StringBuilder stringBuilder = new StringBuilder("Unable to get message info for ");
                stringBuilder.append(messageClass.getName());
                throw new RuntimeException(stringBuilder.toString(), exception);
            }
        }
        throw new IllegalArgumentException("Unsupported message type: ".concat(messageClass.getName()));
    }

    @Override
    public final boolean c(Class messageClass) {
        return o0_2.class.isAssignableFrom(messageClass);
    }
}
