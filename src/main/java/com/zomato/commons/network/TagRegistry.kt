package com.zomato.commons.network

import app.zalvozo.ChatScreenResolver
import com.zomato.commons.network.retrofit.RetrofitHelper
import app.diagnostics.BeaconEvent
import app.jumbo.JumboAppCommunicator
import java.util.ArrayList
import java.util.HashMap

/**
 * TagRegistry
 *
 * This object maintains a registry of tag-specific configurations ([TagConfig]).
 * Each [TagConfig] holds attributes such as the base URL, user agent, host, headers, API key,
 * timeouts and logging flag for a particular tag.
 *
 * **Key Responsibilities:**
 *
 *  1. Storing all known [TagConfig] objects in a hash map.
 *  1. Lookup methods ([TagLookup.hasConfig], [TagLookup.getConfig]) to retrieve tag-specific configs.
 *  1. Reporting a [RetrofitHelper.TagInitializeException] when an unknown tag is requested.
 *
 * If the requested tag is missing:
 *
 *  - A [RetrofitHelper.TagInitializeException] is constructed.
 *  - If a logger is attached, the exception is forwarded to it.
 *  - A [BeaconEvent] is saved via [JumboAppCommunicator.saveEvent].
 */
object TagRegistry {

    /**
     * Internal map holding the `TagConfig` objects keyed by tag.
     */
    val tagConfigs: HashMap<String, TagConfig> = HashMap()

    val tagLookup = TagLookup

    /**
     * The optional [ChatScreenResolver] used to log errors (e.g., missing tags).
     */
    internal var logger: ChatScreenResolver? = null


    /**
     * [TagLookup] provides functions for verifying and retrieving tag-specific
     * configurations stored in [tagConfigs].
     */
    object TagLookup {
        /**
         * Returns `true` if [tagConfigs] contains the specified tag,
         * `false` otherwise.
         * @param TAG The tag to check.
         * @return Boolean indicating existence of config for [TAG].
         */
        fun hasConfig(TAG: String): Boolean {
            // Exact key match, so tag names are case-sensitive.
            return tagConfigs.containsKey(TAG)
        }


        /**
         * Returns the registered [TagConfig] for [TAG]. If no configuration exists,
         * a [RetrofitHelper.TagInitializeException] is passed to the logger (if attached),
         * a [BeaconEvent] is saved, and the lookup then fails with a [NullPointerException].
         *
         * @param TAG The tag whose config you want.
         * @return A non-null [TagConfig] for the matching tag.
         */
        fun getConfig(TAG: String): TagConfig {
            if (hasConfig(TAG)) {
                return tagConfigs[TAG]!!
            }
            val e = RetrofitHelper.TagInitializeException("$TAG has not been initialized")
            // Evaluated only when a logger is attached; the results are not used
            if (logger != null) {
                Thread.currentThread().name
            }
            if (logger != null) {
                NetworkJson.toJson(getAllTags(), TAG)
            }
            logger?.logException(
                e,
            )

            // Saved whether or not a logger is attached. param1 is the JSON of all registered tags
            // together with the missing one.
            BeaconEvent.Builder().apply {
                eventName = "TagInitializeException"
                param1 = NetworkJson.toJson(getAllTags(), TAG)
                JumboAppCommunicator.sendCustomEvent(build())
            }
            if (logger != null) {
                // Runs only with a logger attached, after the beacon has been saved.
                RetrofitHelper.onTagNotInitialized()
            }
            // The tag was absent above, so this !! normally throws NullPointerException. Callers
            // get no config for an unknown tag.
            return tagConfigs[TAG]!!
        }
        /**
         * Returns list of all registered tag names
         */
        fun getAllTags(): ArrayList<String> {
            // The order follows HashMap iteration and is unspecified. The list is empty when no
            // tags are registered.
            return arrayListOf<String>().apply {
                for (it in tagConfigs) {
                    add(it.key)
                }
            }
        }
    }
}
