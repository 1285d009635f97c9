package net.norrorel.cm_sdk_android_v3;

import androidx.annotation.Keep;

import enums.EnumEntries;

import intrinsics.Intrinsics;

/**
 * Whether the user has already made a consent choice.
 */
@Keep
public enum UserChoiceStatus {
    CHOICE_EXISTS,
    CHOICE_DOESNT_EXIST;

    private static final EnumEntries<UserChoiceStatus> entries = Intrinsics.enumEntries(values());
    public static EnumEntries<UserChoiceStatus> getEntries() {
        return entries;
    }
}
