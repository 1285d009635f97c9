/*
 * Routes activity-flag channel messages by index. Index 0 passes a ToggleMessage to the plugin.
 * Any other index reports whether the activity window has the 0x80 flag set. Replies are a list
 * with null or a status message, or the error list that ErrorWrapper builds from any caught
 * Throwable.
 */
package unnamed

import activityerrors.ErrorWrapper
import activityplugin.ActivityPlugin
import android.app.Activity
import com.google.android.gms.internal.measurement.x_2
import rd.b_2
import v4.PluginStateException

class SecureFlagHandler(
    val plugin: FlagHostApi,
    val index: Int
) : b_2 {
    override fun j(message: Any?, reply: x_2) {
        when (index) {
            0 -> {
                // This unwrap sits outside the try, so a wrong message shape throws out of j
                // rather than becoming an error reply.
                val msg = (message as List<Any?>)[0] as ToggleMessage
                val wrapped: List<Any?> = try {
                    (plugin as ActivityPlugin).toggle(msg)
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.e(wrapped)
            }
            else -> {
                val wrapped: List<Any?> = try {
                    // A missing holder throws here, and a missing activity throws
                    // PluginStateException. Both become error replies.
                    val holder = (plugin as ActivityPlugin).holder!!
                    val activity: Activity = holder.activity
                        ?: throw PluginStateException(6)
                    // 0x80 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
                    val enabled = (activity.window.attributes.flags and 0x80) != 0
                    listOf(FlagStatusMessage(enabled))
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.e(wrapped)
            }
        }
    }

}
