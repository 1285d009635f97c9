/*
 * Extends the base message codec with custom values, and the type field picks the set. With 0 it
 * handles event types, events and sizes. With 1 it uses only the base types. Any other value
 * handles five enum types. Writing puts a tag byte from 129 upward, then the payload through a
 * recursive k call. Reading takes the tag, decodes the next value with e and rebuilds the object.
 * Both ends must use the same type value, because the same tag means different types in each set.
 */
package unnamed

import adtypes.AdErrorCode
import adtypes.AdLoadState
import adtypes.AdPosition
import adtypes.AdRequestType
import adtypes.AdSizeType
import rd.v_2
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class AdMessageCodec(
    val type: Int
) : v_2() {

    override fun f(type: Byte, buffer: ByteBuffer): Any? {
        return when (this.type) {
            0 -> {
                when (type) {
                    129.toByte() -> {
                        // Enums travel as their index. A null payload returns null, and an index
                        // with no matching constant also gives null through firstOrNull.
                        val value = (e(buffer) as Long?)?.toInt() ?: return null
                        AdEventType.values().firstOrNull { it.index == value }
                    }
                    130.toByte() -> {
                        // Composite values travel as a list read back by position. A payload that
                        // is not a list returns null.
                        val data = e(buffer) as? List<Any?> ?: return null
                        AdEvent(
                            type = data[0] as AdEventType,
                            data = data[1] as Map<Any?, Any?>?
                        )
                    }
                    131.toByte() -> {
                        val data = e(buffer) as? List<Any?> ?: return null
                        // Example: a list holding 320, 50 and a string becomes width 320, height
                        // 50 and that orientation. The numbers must decode as Long, or the cast
                        // throws.
                        AdSize(
                            width = data[0] as Long,
                            height = data[1] as Long,
                            orientation = data[2] as String
                        )
                    }
                    else -> super.f(type, buffer)
                }
            }
            // This set adds no tags, so every byte goes to the base codec.
            1 -> super.f(type, buffer)
            else -> {
                when (type) {
                    // Here 129 is AdPosition, whereas under type 0 the same tag is AdEventType.
                    129.toByte() -> {
                        val value = (e(buffer) as Long?)?.toInt() ?: return null
                        AdPosition.values().firstOrNull { it.index == value }
                    }
                    130.toByte() -> {
                        val value = (e(buffer) as Long?)?.toInt() ?: return null
                        AdSizeType.values().firstOrNull { it.index == value }
                    }
                    131.toByte() -> {
                        val value = (e(buffer) as Long?)?.toInt() ?: return null
                        AdLoadState.values().firstOrNull { it.index == value }
                    }
                    132.toByte() -> {
                        val value = (e(buffer) as Long?)?.toInt() ?: return null
                        AdErrorCode.values().firstOrNull { it.index == value }
                    }
                    133.toByte() -> {
                        val value = (e(buffer) as Long?)?.toInt() ?: return null
                        AdRequestType.values().firstOrNull { it.index == value }
                    }
                    else -> super.f(type, buffer)
                }
            }
        }
    }

    /**
     * Mirrors f. Every custom branch writes its tag byte and then calls k again on the index or
     * list, which falls through to the base encoding.
     */
    override fun k(stream: ByteArrayOutputStream, value: Any?) {
        when (type) {
            0 -> {
                when (value) {
                    is AdEventType -> {
                        stream.write(129)
                        // Example: an AdEventType is written as byte 129 followed by its encoded
                        // index, and f's 129 branch maps that index back to the constant.
                        k(stream, value.index)
                    }
                    is AdEvent -> {
                        stream.write(130)
                        // Events and sizes are written through toList, and f reads that list back
                        // by position.
                        k(stream, value.toList())
                    }
                    is AdSize -> {
                        stream.write(131)
                        k(stream, value.toList())
                    }
                    else -> super.k(stream, value)
                }
            }
            // Type 1 encodes only what the base codec supports.
            1 -> super.k(stream, value)
            else -> {
                when (value) {
                    is AdPosition -> {
                        // The tags 129 to 133 must stay paired with the same enums in f's matching
                        // branch, or values decode as the wrong type.
                        stream.write(129)
                        k(stream, value.index)
                    }
                    is AdSizeType -> {
                        stream.write(130)
                        k(stream, value.index)
                    }
                    is AdLoadState -> {
                        stream.write(131)
                        k(stream, value.index)
                    }
                    is AdErrorCode -> {
                        stream.write(132)
                        k(stream, value.index)
                    }
                    is AdRequestType -> {
                        stream.write(133)
                        k(stream, value.index)
                    }
                    else -> super.k(stream, value)
                }
            }
        }
    }
}
