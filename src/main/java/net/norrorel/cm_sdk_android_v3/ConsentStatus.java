/*
 * Consent state for a single choice, where CHOICE_DOESNT_EXIST means no answer has been recorded.
 */
package net.norrorel.cm_sdk_android_v3;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum ConsentStatus {
    CHOICE_DOESNT_EXIST,
    GRANTED,
    DENIED;

    private static final EnumEntries<ConsentStatus> entries = EnumEntriesKt.enumEntries(values());
    public static EnumEntries<ConsentStatus> getEntries() {
        return entries;
    }

    /**
     * Only GRANTED maps to true. DENIED and a missing choice both map to false, so the boolean
     * alone cannot tell them apart.
     */
    public final boolean toBoolean$cm_sdk_android_v3_release() {
        return this == GRANTED;
    }
}
