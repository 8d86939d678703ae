package com.zomato.commons.network.retrofit

import com.zomato.commons.network.ClientManager
import com.zomato.commons.network.TagRegistry
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services per network tag: the tag's [com.zomato.commons.network.TagConfig] gives the
 * base URL, [ClientManager] the OkHttp client set up for the tag.
 */
object RetrofitHelper {

    /** Thrown when a service or client is asked for a tag that was never registered. */
    class TagInitializeException(message: String) : RuntimeException(message)

    private const val BASE_TAG = "CHAT"

    private val retrofits: HashMap<String, Retrofit> = HashMap()

    /** Sets up the clients of every registered tag and drops services built before. */
    @JvmStatic
    fun initialize() {
        synchronized(retrofits) { retrofits.clear() }
        for (tag in TagRegistry.TagLookup.getAllTags()) {
            ClientManager.initialize(tag)
        }
    }

    private fun retrofit(tag: String, withPinning: Boolean): Retrofit = synchronized(retrofits) {
        val key = "$tag:$withPinning"
        retrofits.getOrPut(key) {
            val config = TagRegistry.TagLookup.getConfig(tag)
            Retrofit.Builder()
                .baseUrl(config.baseUrl ?: throw TagInitializeException("$tag has no base url"))
                .client(ClientManager.getClient(tag, withPinning))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun <T> createService(service: Class<T>, tag: String = BASE_TAG): T = retrofit(tag, true).create(service)

    /** The same service on the tag's client without certificate pinning. */
    @JvmStatic
    fun <T> createBaseService(service: Class<T>, tag: String = BASE_TAG): T = retrofit(tag, false).create(service)

    @JvmStatic
    fun <T> b(service: Class<T>, tag: String): T = createService(service, tag)

    @JvmStatic
    fun <T> c(service: Class<T>): T = createBaseService(service)

    /** Rebuilds the tag's clients, e.g. after its pinning setting changed. */
    @JvmStatic
    fun reInitCronetClient(tag: String) = reInit(tag)

    @JvmStatic
    fun reInitClientViaReflection(tag: String) = reInit(tag)

    private fun reInit(tag: String) {
        synchronized(retrofits) {
            retrofits.keys.removeAll { it.startsWith("$tag:") }
            ClientManager.initialize(tag)
        }
    }

    /** Called when a tag was looked up before registration: services built so far are dropped. */
    @JvmStatic
    fun onTagNotInitialized() {
        synchronized(retrofits) { retrofits.clear() }
    }
}
