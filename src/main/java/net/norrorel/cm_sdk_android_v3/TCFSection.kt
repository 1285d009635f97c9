/*
 * Holds consent-string fields as a serializable data class, and every property has a default, so
 * decoding a payload missing any field still succeeds with zero, false, an empty string or an
 * empty list.
 */
package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TCFSection(
    val version: Int = 0,
    val consentLanguage: String = "",
    val publisherCC: String = "",
    val isServiceSpecific: Boolean = false,
    val vendorConsent: List<String> = listOf(),
    val tcfPolicyVersion: Int = 0,
    val cmpVersion: Int = 0,
    val vendorLegitimateInterest: List<String> = listOf(),
    val cmpId: Int = 0,
    val specialFeatureOptIns: List<String> = listOf(),
    val lastUpdated: String = "",
    val created: String = "",
    val vendorListVersion: Int = 0,
    val purposeOneTreatment: Boolean = false,
    val consentScreen: Int = 0,
    val purposesLITransparency: List<String> = listOf(),
    val purposeConsent: List<String> = listOf(),
    val useNonStandardStacks: Boolean = false,
)
