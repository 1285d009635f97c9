/*
 * Serializable pairing of a PurposeId with a name, kept through code shrinking.
 */
package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.consent.serial.PurposeId

@Keep
@Serializable
data class Purpose(
    val id: PurposeId,
    val name: String
)
