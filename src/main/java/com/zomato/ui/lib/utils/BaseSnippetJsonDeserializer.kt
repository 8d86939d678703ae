/*
 * Shared helper for snippet deserializers. deserializeData takes the resolver cached under "CHAT"
 * and maps a snippet key to a Java type. It then parses the object's "data" member, or the member
 * named by the key if "data" is absent, into that type using the Gson registered as "CHAT". It
 * returns null when there is no resolver, no type for the key or no Gson.
 */
package com.zomato.ui.lib.utils

import app.log.LoggerListener
import app.log.MapCache
import app.resources.AppGlobals
import app.resources.GsonRegistry
import app.tracking.SnippetTypeResolver
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject

abstract class BaseSnippetJsonDeserializer<T> : JsonDeserializer<T> {

    /**
     * Keys passed to deserializeData, in the order they were first seen. A repeated key is not
     * added again, and the set lives as long as the deserializer instance.
     */
    val seenKeys = LinkedHashSet<String>()

    fun deserializeData(jsonObject: JsonObject?, key: String?): Any? {
        val context = MapCache.get("CHAT") as LoggerListener?
        val resolver = context as SnippetTypeResolver?
        val type = resolver?.resolveType(key) ?: return null

        try {
            // Remembers each key the first time it is seen
            if (key != null && seenKeys.add(key) && AppGlobals.crashReporter != null) {
            }
        } catch (t: Throwable) {
            AppGlobals.crashReporter?.reportError(t)
        }

        // For {"k":{...}} with key "k", "k" is parsed; when both members are missing, dataElement
        // is null and Gson returns null.
        val dataElement = jsonObject?.get("data")
            ?: jsonObject?.get(key)
        val dataGson = GsonRegistry.getGson("CHAT")
            ?: return null
        return dataGson.fromJson(dataElement, type)
    }
}
