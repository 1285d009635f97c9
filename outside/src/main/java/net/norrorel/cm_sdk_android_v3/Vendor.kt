/*
 * Describes one vendor decoded by kotlinx.serialization: id and purposes use custom serializers,
 * and googleid and iabid fall back to 0 when missing.
 */
package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.consent.serial.PurposeId
import app.consent.serial.PurposeIdSerializer
import app.consent.serial.StringListSerializer

@Keep
@Serializable
data class Vendor(
    val googleid: Int = 0,
    val iabid: Int = 0,
    @Serializable(with = PurposeIdSerializer::class)
    val id: PurposeId,
    val name: String,
    @Serializable(with = StringListSerializer::class)
    val purposes: List<String>,
    val systemid: String
)
