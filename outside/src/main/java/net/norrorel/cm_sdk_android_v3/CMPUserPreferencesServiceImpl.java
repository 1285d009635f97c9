/*
 * Persists consent results in the app's default SharedPreferences and reads them back.
 * saveConsentData stores the raw consent JSON and the consent string, then copies each entry of
 * the JSON's "metadata" array that carries an int or string value into the same preferences under
 * the entry's own name. getMetadataValue reads such an entry back by probing the int, string and
 * boolean types in turn. getConsentData returns whatever the two consent keys hold, and
 * resetConsentManagementData wipes the whole preference file. Every method catches exceptions and
 * logs them instead of letting them escape.
 */
package net.norrorel.cm_sdk_android_v3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.Keep;

import java.util.Iterator;

import model.ConsentData;

import intrinsics.Intrinsics;

import json.Json;
import json.JsonArray;
import json.JsonElement;
import json.JsonElementKt;
import json.JsonElementSerializer;
import json.JsonObject;
import json.JsonPrimitive;

import app.consent.serial.CMPUserPreferencesServiceImplCompanion;

@Keep
public final class CMPUserPreferencesServiceImpl implements CMPUserPreferencesService {
    public static final CMPUserPreferencesServiceImplCompanion Companion = new CMPUserPreferencesServiceImplCompanion();
    /**
     * Shared by all methods: the app's default preference file, so consent keys and metadata keys
     * sit beside any other values kept there.
     */
    private final SharedPreferences prefs;
    private static final String KEY_CONSENT_JSON = "consentJson";
    private static final String KEY_CONSENT_STRING = "consentString";

    public CMPUserPreferencesServiceImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(...)");
        this.prefs = preferences;
    }
    @Override
    public ConsentData getConsentData() {
        try {
            // Either value is null when it was never saved or after a reset, and the pair is
            // returned as is, so callers must handle one or both being missing.
            String consentJson = this.prefs.getString(KEY_CONSENT_JSON, null);
            String consentString = this.prefs.getString(KEY_CONSENT_STRING, null);
            return new ConsentData(consentJson, consentString);
        } catch (Exception e) {
            Log.e("CMPUserPrefsService", "Error retrieving consent data", e);
            return new ConsentData(null, null);
        }
    }
    @Override
    public void saveConsentData(String json, String consentString) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(consentString, "consentString");
        try {
            // Parsing happens before any edit, so JSON that is malformed or whose root is not an
            // object throws here and nothing is stored.
            JsonObject jsonObject = JsonElementKt.getJsonObject((JsonElement) Json.Default.decodeFromString(JsonElementSerializer.INSTANCE, json));
            // All puts go into this one editor, which is applied only at the end, so an exception
            // anywhere in the metadata loop also discards the consent JSON and string.
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString(KEY_CONSENT_JSON, json);
            editor.putString(KEY_CONSENT_STRING, consentString);
            // Expected shape is an array of objects such as {"name":"foo","type":"int","value":5},
            // which ends up as putInt("foo", 5).
            JsonElement metadataElement = jsonObject.get("metadata");
            if (metadataElement != null) {
                JsonArray metadataArray = metadataElement instanceof JsonArray ? (JsonArray) metadataElement : null;
                if (metadataArray == null) {
                    // always throws: metadata is present but not an array
                    JsonElementKt.error("JsonArray", metadataElement);
                    throw null;
                }
                Iterator metadata = metadataArray.iterator();
                while(metadata.hasNext()) {
                    JsonElement item = (JsonElement)metadata.next();
                    // Each item must be an object, or the exception aborts the whole save.
                    JsonObject field = JsonElementKt.getJsonObject(item);
                    JsonElement nameElementField = field.get("name");
                    String name = nameElementField != null ? JsonElementKt.getJsonPrimitive(nameElementField).getContentOrNull() : null;
                    // Entries with no name or a null name, or with a type other than int or
                    // string, are skipped silently. Metadata names share the file with consentJson
                    // and consentString and are put after them, so an entry with either name
                    // replaces that key in this edit.
                    if (name != null) {
                        JsonElement typeElementField = field.get("type");
                        String type = typeElementField != null ? JsonElementKt.getJsonPrimitive(typeElementField).getContentOrNull() : null;
                        JsonElement valueElementField = field.get("value");
                        JsonPrimitive value = valueElementField != null ? JsonElementKt.getJsonPrimitive(valueElementField) : null;
                        if (Intrinsics.areEqual(type, "int")) {
                            if (value != null) {
                                Number number = JsonElementKt.toNumberOrNull(value);
                                if (number != null) {
                                    // The number is narrowed to an int with intValue before it is
                                    // stored.
                                    editor.putInt(name, number.intValue());
                                }
                            }
                        } else if (Intrinsics.areEqual(type, "string")) {
                            if (value != null) {
                                String str = value.getContentOrNull() ;
                                if (str != null) {
                                    editor.putString(name, str);
                                }
                            }
                        }
                    }
                }
            }
            // apply updates memory at once and writes to disk in the background, so the log below
            // only means the edit was handed over.
            editor.apply();
            Log.d("CMPUserPrefsService", "Consent data saved successfully");
        } catch (Exception e) {
            Log.e("CMPUserPrefsService", "Error saving consent data", e);
        }
    }
    @Override
    public Object getMetadataValue(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            // An absent key returns null before any typed read is tried.
            if (!this.prefs.contains(key)) {
                return null;
            }
            try {
                // Typed SharedPreferences getters throw ClassCastException when the stored value
                // has another type, which drives the int, then string, then boolean probing.
                // saveConsentData writes only ints and strings, so the boolean branch is reached
                // only for keys holding neither. Any other stored type falls through to null.
                Integer intValue = this.prefs.getInt(key, -1);
                return this.prefs.contains(key) ? intValue : null;
            } catch (ClassCastException e) {
                // not stored as an int, try the next type
            }
            try {
                return this.prefs.getString(key, null);
            } catch (ClassCastException e) {
                // not stored as a string, try the next type
            }
            try {
                Boolean boolValue = this.prefs.getBoolean(key, false);
                return this.prefs.contains(key) ? boolValue : null;
            } catch (ClassCastException e) {
                // none of the supported types
            }
            return null;
        } catch (Exception e) {
            Log.e("CMPUserPrefsService", "Error retrieving metadata value for key: " + key, e);
            return null;
        }
    }
    @Override
    public void resetConsentManagementData() {
        try {
            // clear removes every key in the default preference file, not only the consent keys
            // and metadata that this class writes.
            this.prefs.edit().clear().apply();
            Log.d("CMPUserPrefsService", "Consent data cleared successfully");
        } catch (Exception e) {
            Log.e("CMPUserPrefsService", "Error clearing consent data", e);
        }
    }
}
