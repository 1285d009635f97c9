/*
 * Static pass-throughs to Kotlin's Intrinsics. Each method calls one Intrinsics method with the
 * same arguments and adds no logic of its own, so any null check or exception comes from
 * Intrinsics.
 */
package p5;

import kotlin.jvm.internal.Intrinsics;

/** The null and equality checks that Kotlin-compiled code calls, handed on to Kotlin's Intrinsics. */
public final class CharUtils {
    private CharUtils() {}

    /**
     * Null-safe equality: true when both are null, otherwise the result of first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * checkParameter and checkNotNullParameter make the same call, as do checkExpression and
     * checkNotNullExpressionValue, so either name of a pair behaves the same.
     */
    public static void checkParameter(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
    public static void checkNotNullParameter(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }
}
