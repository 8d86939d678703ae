/*
 * Builds SnippetHeaderResponseData that holds only the string in the object's "type" member,
 * parsed with the Gson registered as "CHAT". A missing "type", a null json or no registered Gson
 * gives a null type.
 */
package com.zomato.ui.lib.utils

import app.log.LoggerListener
import app.log.MapCache
import app.resources.GsonRegistry
import app.snippet.model.SnippetHeaderResponseData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class HeaderJsonDeserializer : JsonDeserializer<SnippetHeaderResponseData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SnippetHeaderResponseData {
        // This throws if json is present but is not a JSON object.
        val jsonObject = json?.asJsonObject
        val typeElement = jsonObject?.get("type")
        val typeGson = GsonRegistry.getGson("CHAT")
        val snippetType = if (typeGson != null) typeGson.fromJson(typeElement, String::class.java) as String? else null

        json?.asJsonObject

        if (snippetType != null) {
            MapCache.get("CHAT") as LoggerListener?
        }

        return SnippetHeaderResponseData(snippetType)
    }
}
