/*
 * Holds the custom key-value map a bidder produced; equality, hash code and text form all come
 * from that map.
 */
package app.ads2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SdkResult {
    public final Map customKeyValues;

    public SdkResult(Map customKeyValues) {
        this.customKeyValues = customKeyValues;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SdkResult)) {
            return false;
        }
        SdkResult other = (SdkResult) o;
        // Map equality compares entries, so two results with the same key-value pairs are equal
        // even if their map classes differ.
        if (!Intrinsics.areEqual(customKeyValues, other.customKeyValues)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return customKeyValues.hashCode();
    }

    @Override
    public final String toString() {
        return "SdkResult(customKeyValues=" + customKeyValues + ")";
    }
}
