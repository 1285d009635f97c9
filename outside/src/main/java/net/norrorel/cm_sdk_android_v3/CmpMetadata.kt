/*
 * A serializable name, type and value record whose value is read and written through
 * MetadataValueSerializer.
 */
package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.consent.serial.MetadataValueSerializer

@Keep
@Serializable
data class CmpMetadata(
    val name: String,
    val type: String,
    @Serializable(with = MetadataValueSerializer::class)
    val value: MetadataValue
)
