/*
 * Keeps one CronetEngineCache per tag string in a shared concurrent map, and builds a Cronet
 * engine with QUIC and Brotli enabled the first time a tag is asked for. Callers go through
 * getOrCreate, which is synchronized so that two threads asking for the same new tag cannot both
 * build an engine. When the build throws, a certificate-pinning analytics event records the
 * failure and the exception is logged. The cache is stored anyway, with a null cronetEngine.
 */
package app.cronet

import android.content.Context
import app.cert.CertPinning
import com.google.android.gms.common.internal.Preconditions
import com.zomato.commons.network.AppContext
import com.zomato.commons.network.TagRegistry
import app.diagnostics.AnalyticsKeys
import app.diagnostics.NetworkEngineVariant
import app.diagnostics.PinningMechanism
import java.util.concurrent.ConcurrentHashMap
import app.jumbo.JumboAppCommunicator
import org.chromium.net.CronetEngine

class CronetEngineCache {

    @JvmField
    var cronetEngine: CronetEngine? = null

    @JvmField
    var engine: CronetEngine? = null

    /**
     * Returns the builder without building it, so getOrCreate calls build() on it. Only QUIC and
     * Brotli are set here; every other option stays as CronetEngine.Builder sets it.
     */
    fun createBuilder(context: Context): CronetEngine.Builder {
        val cronetEngineBuilder = CronetEngine.Builder(context)

        cronetEngineBuilder.enableQuic(true)
        cronetEngineBuilder.enableBrotli(true)

        return cronetEngineBuilder
    }

    companion object {

        @JvmField
        val instances = ConcurrentHashMap<String, CronetEngineCache>()

        @Synchronized
        fun getOrCreate(tag: String): CronetEngineCache {
            var cache = instances[tag]
            if (cache != null) {
                return cache
            }
            cache = CronetEngineCache()
            val application = AppContext.application!!

            Preconditions.checkNotNull(application, "Context must not be null")
            // The Play Services Cronet provider installer (which loaded the provider module here
            // in the background) is not on the class path; the engine is built from whatever
            // Cronet provider the device has.

            try {
                // Throwable is caught rather than Exception, so Error subclasses are reported
                // through the event as well, instead of escaping getOrCreate.
                cache.cronetEngine = cache.createBuilder(AppContext.application!!).build()
            } catch (e: Throwable) {
                val certPinningEvent = CertPinning.newEventBuilder(tag, AnalyticsKeys.BUILDING_CRONET_ENGINE)
                certPinningEvent.isEngineBuildFailed = true
                certPinningEvent.engineBuildFailedReason = e.message
                certPinningEvent.networkEngineVariant = NetworkEngineVariant.CRONET_ENGINE_WITHOUT_PINNING
                certPinningEvent.pinningMechanism = PinningMechanism.CRONET_FLOW
                JumboAppCommunicator.sendCertEvent(certPinningEvent.build(), null)
                TagRegistry.logger?.logException(e)
            }

            // This runs after the try, so a tag whose build failed keeps its cache with a null
            // engine, and later calls return that cache without building again.
            instances[tag] = cache
            return cache
        }
    }
}
