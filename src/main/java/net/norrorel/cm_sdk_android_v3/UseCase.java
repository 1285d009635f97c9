/*
 * Names the consent operations the SDK tells apart: the check run at initialization, opening,
 * checking, dry checks and importing consent, enabling or disabling purposes and vendors,
 * accepting or rejecting all, and resetting. getEntries returns them in declaration order.
 */
package net.norrorel.cm_sdk_android_v3;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum UseCase {
    VERIFY_CONSENT_ON_INITIALIZE,
    OPEN_CONSENT,
    CHECK_CONSENT,
    PERFORM_DRY_CHECK_CONSENT,
    PERFORM_DRY_CHECK_WITH_CACHE,
    IMPORT_CONSENT,
    ENABLE_CONSENT_PURPOSES,
    DISABLE_CONSENT_PURPOSES,
    ENABLE_CONSENT_VENDORS,
    DISABLE_CONSENT_VENDORS,
    ACCEPT_ALL_CONSENT,
    REJECT_ALL_CONSENT,
    RESET_CONSENT_SETTINGS;

    private static final EnumEntries<UseCase> entries = EnumEntriesKt.enumEntries(values());
    public static EnumEntries<UseCase> getEntries() {
        return entries;
    }

}
