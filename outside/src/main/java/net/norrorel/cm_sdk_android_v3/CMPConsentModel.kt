package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Keep
@Serializable
data class CMPConsentModel(
    val cmpStringBase64Encoded: String? = null,
    val googleAdditionalConsent: String? = null,
    val consentString: String? = null,
    val gdprApplies: Boolean? = null,
    val googleVendorConsents: Map<String, Boolean>? = null,
    val hasGlobalScope: Boolean? = null,
    val publisherCC: String? = null,
    val regulation: Int? = null,
    val regulationKey: String? = null,
    val tcfCompliant: Boolean? = null,
    val tcfVersion: Int? = null,
    val lastButtonEvent: Int? = null,
    val tcfcaVersion: Int? = null,
    val gppVersions: List<String>? = null,
    val uspString: String? = null,
    val vendorsList: List<Vendor>? = null,
    val purposesList: List<Purpose>? = null,
    val purposeLI: Map<String, Boolean>? = null,
    val vendorLI: Map<String, Boolean>? = null,
    val vendorConsents: Map<String, Boolean>? = null,
    val purposeConsents: Map<String, Boolean>? = null,
    val metadata: List<CmpMetadata>? = null,
    val userChoiceExists: Boolean? = null,
    val purModeActive: Boolean? = null,
    val purModeLoggedIn: Boolean? = null,
    val purModeLogic: Int? = null,
    val consentExists: Boolean? = null,
    val consentMode: Map<ConsentType, ConsentModeStatus>? = null,
    val gppdata: GPPData? = null
) {
    companion object {
        /**
         * One shared parser for this model. Unknown keys are skipped, so extra fields in the
         * payload do not fail decoding, and coerceInputValues turns a null or unknown enum value
         * in a non-null field into that field's default.
         */
        internal val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
        }
    }

    /**
     * Exports the Base64 encoded CMP string.
     *
     * @return The Base64 encoded CMP string, or an empty string if not available.
     */
    fun exportCMPInfo(): String {
        // A missing CMP string comes back as an empty string, so callers cannot tell "absent"
        // apart from "empty".
        return cmpStringBase64Encoded ?: ""
    }

    /**
     * Retrieves all purpose IDs.
     *
     * @return A list of all purpose IDs.
     */
    fun getAllPurposesIDs(): List<String> {
        return purposesList?.map { it.id.value }?:emptyList()
    }

    /**
     * Retrieves all vendor IDs.
     *
     * @return A list of all vendor IDs.
     */
    fun getAllVendorsIDs(): List<String> {
        return vendorsList?.map { it.id.value }?:emptyList()
    }

    /**
     * Retrieves the IDs of all purposes that are not enabled.
     *
     * @return A list of disabled purpose IDs.
     */
    fun getDisabledPurposesIDs(): List<String> {
        // The difference is taken as sets, so duplicate IDs collapse and the result order is not
        // kept. A key in purposeConsents with no matching entry in purposesList is dropped here,
        // even though it is reported as enabled.
        return (getAllPurposesIDs().toSet() - getEnabledPurposesIDs().toSet()).toList()
    }

    /**
     * Retrieves the IDs of all vendors that are not enabled.
     *
     * @return A list of disabled vendor IDs.
     */
    fun getDisabledVendorsIDs(): List<String> {
        return  (getAllVendorsIDs().toSet() - getEnabledVendorsIDs().toSet()).toList()
    }

    /**
     * Retrieves the IDs of all purposes that are enabled.
     *
     * @return A list of enabled purpose IDs.
     */
    fun getEnabledPurposesIDs(): List<String> {
        // Only keys whose value is true count as enabled; keys mapped to false are left out.
        return purposeConsents?.filterValues { it }?.keys?.toList()?: emptyList()
    }

    /**
     * Retrieves the IDs of all vendors that are enabled.
     *
     * @return A list of enabled vendor IDs.
     */
    fun getEnabledVendorsIDs(): List<String> {
        // As with purposes, a vendor key mapped to false is not listed as enabled here.
        return vendorConsents?.filterValues { it }?.keys?.toList() ?: emptyList()
    }

    /**
     * Retrieves the consent status for a specific purpose ID.
     *
     * @param id The ID of the purpose to check.
     * @return The status of the consent for the specified purpose.
     * returns NO CHOICE if no purpose consent data exists
     */
    internal fun getStatusForPurpose(id: String): ConsentStatus {
        // Lookups lowercase the caller's ID but the map keys are used as stored, so a key held in
        // mixed case is never matched and reports DENIED.
        val lowercaseID = id.lowercase()
        return purposeConsents?.let {
            // A missing key and an explicit false both give DENIED; only a stored true grants
            // consent.
            if (it[lowercaseID] == true) {
                return ConsentStatus.GRANTED
            } else {
                return ConsentStatus.DENIED
            }
        } ?: run {
            return ConsentStatus.CHOICE_DOESNT_EXIST
        }
    }

    /**
     * Retrieves the consent status for a specific vendor ID.
     * returns NO CHOICE if no vendor consent data exists
     *
     * @param id The ID of the vendor to check.
     * @return The status of the consent for the specified vendor.
     */
    internal fun getStatusForVendor(id: String): ConsentStatus {
        val lowercaseID = id.lowercase()
        return vendorConsents?.let {
            if (it[lowercaseID] == true) {
                return ConsentStatus.GRANTED
            } else {
                return ConsentStatus.DENIED
            }
        } ?: run {
            return ConsentStatus.CHOICE_DOESNT_EXIST
        }
    }

    /**
     * Checks if the user has granted consent for a specific purpose ID.
     * returns true ONLY IF the user granted consent, else false.
     *
     * @param id The ID of the purpose to check.
     * @return True if consent is given for the purpose, else false.
     */
    fun hasPurposeConsent(id: String): Boolean = getStatusForPurpose(id).toBoolean()

    /**
     * Checks if the user has made a choice or not, based on a non-empty consent string.
     * @return True if a user choice has been made.
     */
    fun hasUserChoice(): Boolean {
        // This looks only at consentString and does not read userChoiceExists or consentExists, so
        // an empty string counts the same as no choice.
        return !consentString.isNullOrEmpty()
    }

    /**
     * Checks if the user has granted consent for a specific vendor ID.
     * returns true ONLY IF the user granted consent, else false.
     *
     * @param id The ID of the vendor to check.
     * @return True if consent is given for the vendor, else false.
     */
    fun hasVendorConsent(id: String): Boolean = getStatusForVendor(id).toBoolean()
}
