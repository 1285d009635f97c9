/*
 * Routes channel messages to the ad plugin by the handler's fixed index and always answers through
 * reply: a list holding one null on success, or the error list that ErrorMapper builds from a
 * caught Throwable.
 */
package unnamed

import adconfig.AdConfigHolder
import adconfig.EventCallback
import aderrors.ErrorMapper
import adplugin.AdPlugin
import android.content.Context
import android.util.Log
import com.google.android.gms.internal.measurement.x_2
import rd.b_2
import app.tasks.BackgroundTask
import java.util.concurrent.Executors

class AdChannelHandler(
    val plugin: AdHostApi,
    val index: Int
) : b_2 {
    override fun j(message: Any?, reply: x_2) {
        when (index) {
            0 -> {
                // The message is a positional argument list. The casts here are outside any try,
                // so a badly shaped message throws out of j instead of being answered as an error.
                val args = message as List<Any?>
                val publisherId = args[0] as String
                val userId = args[1] as String
                val self = plugin as AdPlugin

                // Falls back to the binding's context when the plugin has none of its own.
                val appContext: Context = self.context
                    ?: self.binding?.a
                    ?: run {
                        reply.e(ErrorMapper.fromThrowable(IllegalStateException("No context available")))
                        return
                    }

                // Creates the shared config holder on first use. Later calls reuse it and only
                // replace its plugin reference.
                if (AdConfigHolder.instance == null) {
                    AdConfigHolder.instance = AdConfigHolder()
                }

                AdConfigHolder.instance!!.plugin = self

                // Each call starts the task on a new single-thread executor and replies at once,
                // without waiting for the task to finish.
                Executors.newSingleThreadExecutor().execute(
                    BackgroundTask(appContext, userId, publisherId, 15)
                )
                reply.e(listOf(null))
            }
            1 -> {
                val wrapped: List<Any?> = try {
                    val self = plugin as AdPlugin
                    Log.i("HighfivveAdvertisingPlugin", "loadBannerAd called")
                    // Emits a LOADED event with no data to the host side right away; the callback
                    // is built with 2.
                    self.flutterApi.sendAdEvent(AdEvent(AdEventType.LOADED, null), EventCallback(2))
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorMapper.fromThrowable(e)
                }
                reply.e(wrapped)
            }
            // Calls requestAd with the first argument only.
            2 -> {
                val args = message as List<Any?>
                val adId = args[0] as String
                val position = args[1] as String?
                val wrapped: List<Any?> = try {
                    (plugin as AdPlugin).requestAd(adId)
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorMapper.fromThrowable(e)
                }
                reply.e(wrapped)
            }
            else -> {
                // Any index other than 0, 1 or 2 lands here and clears ads.
                val wrapped: List<Any?> = try {
                    (plugin as AdPlugin).clearAds()
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorMapper.fromThrowable(e)
                }
                reply.e(wrapped)
            }
        }
    }

}
