package net.norrorel.cm_sdk_android_v3;

import androidx.annotation.Keep;

import app.consent.serial.ThirdPartyConsentManagerCompanion;

@Keep
public final class ThirdPartyConsentManager {

    public static final ThirdPartyConsentManagerCompanion Companion = new ThirdPartyConsentManagerCompanion();
    /**
     * The instance holds no state; its behaviour lives in the companion.
     */
    private static final String TAG = "ThirdPartyConsentManager";
}
