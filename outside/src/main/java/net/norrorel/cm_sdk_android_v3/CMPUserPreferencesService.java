/*
 * Store for consent data and metadata values: read, save a pair of strings, or reset everything.
 */
package net.norrorel.cm_sdk_android_v3;

import androidx.annotation.Keep;

import model.ConsentData;

@Keep
public interface CMPUserPreferencesService {
    Object getMetadataValue(String str);

    ConsentData getConsentData();

    void saveConsentData(String str, String str2);

    void resetConsentManagementData();
}
