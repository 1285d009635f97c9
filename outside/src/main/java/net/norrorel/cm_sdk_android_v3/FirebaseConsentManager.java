/*
 * Exposes no instance members of its own; outside code reaches it only through the static
 * Companion object.
 */
package net.norrorel.cm_sdk_android_v3;

import androidx.annotation.Keep;

import app.consent.serial.FirebaseConsentManagerCompanion;

@Keep
public final class FirebaseConsentManager {
    public static final FirebaseConsentManagerCompanion Companion = new FirebaseConsentManagerCompanion();
    private static final String TAG = "FirebaseConsentManager";
}
