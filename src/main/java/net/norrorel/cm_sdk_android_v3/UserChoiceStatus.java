/*
 * Two-state flag telling whether a consent choice has already been recorded; getEntries returns
 * both constants in declaration order.
 */
package net.norrorel.cm_sdk_android_v3;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum UserChoiceStatus {
    CHOICE_EXISTS,
    CHOICE_DOESNT_EXIST;

    private static final EnumEntries<UserChoiceStatus> entries = EnumEntriesKt.enumEntries(values());
    public static EnumEntries<UserChoiceStatus> getEntries() {
        return entries;
    }
}
