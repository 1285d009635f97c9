/*
 * Collects the parameters of a consent request: id, domain and use case are fixed at construction,
 * while every other field is mutable, has a default and can be overwritten later through apply
 * from a loosely typed map. apply matches keys by exact string and writes each recognised value
 * with a safe cast, so a value of the wrong type does not throw but sets the field to null or to
 * its default.
 */
package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep

@Keep
data class CMPUrlParams(
    val id: String,
    val domain: String,
    val useCase: UseCase,
    @Keep var consent: String? = null,
    @Keep var language: String? = null,
    @Keep var appName: String? = null,
    @Keep var packageName: String? = null,
    @Keep var bundleID: String? = null,
    @Keep var idfa: String? = null,
    @Keep var isDebugMode: Boolean = false,
    @Keep var designId: Int? = null,
    @Keep var isTV: Boolean = false,
    @Keep var jumpToSettingsPage: Boolean = false,
    @Keep var forceOpen: Boolean = false,
    @Keep var acceptAll: Boolean = false,
    @Keep var rejectAll: Boolean = false,
    @Keep var addPurposes: List<String> = emptyList(),
    @Keep var addVendors: List<String> = emptyList(),
    @Keep var updateVendors: Boolean = false,
    @Keep var attStatus: Int = 0,
    @Keep var skipCookies: Boolean = false,
    @Keep var sdkVersion: String = SDK_VERSION,
    @Keep var platform: String = "Android",
    @Keep var darkMode: Boolean = false
) {
    companion object {
        /**
         * Default for sdkVersion, also used by apply when the sdkVersion entry is not a String.
         */
        private const val SDK_VERSION = "3.4.0"
    }

    /**
     * Keys with no case, such as consent, idfa, bundleID or attStatus, are skipped, and the key
     * jumpToSettings sets the field jumpToSettingsPage.
     */
    @Keep
    fun apply(params: Map<String, Any?>) {
        params.forEach { (key, value) ->
            when (key) {
                "language" -> language = value as? String
                "appName" -> appName = value as? String
                "packageName" -> packageName = value as? String
                "isDebugMode" -> isDebugMode = value as? Boolean ?: false
                "designId" -> designId = value as? Int
                "isTV" -> isTV = value as? Boolean ?: false
                "jumpToSettings" -> jumpToSettingsPage = value as? Boolean ?: false
                "forceOpen" -> forceOpen = value as? Boolean ?: false
                "acceptAll" -> acceptAll = value as? Boolean ?: false
                "rejectAll" -> rejectAll = value as? Boolean ?: false
                "addPurposes" -> addPurposes = (value as? List<String>) ?: emptyList()
                "addVendors" -> addVendors = (value as? List<String>) ?: emptyList()
                "updateVendors" -> updateVendors = value as? Boolean ?: false
                "sdkVersion" -> sdkVersion = value as? String ?: SDK_VERSION
                "platform" -> platform = value as? String ?: "Android"
                "darkMode" -> darkMode = value as? Boolean ?: false
            }
        }
    }
}
