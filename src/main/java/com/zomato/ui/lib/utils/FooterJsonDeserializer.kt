/*
 * Builds SnippetFooterResponseData from a footer object. It reads the snippet type from
 * "layout_config"."snippet_type", then parses the top-level member named by that type into the
 * class the "CHAT" resolver maps it to. Both steps use the Gson registered as "CHAT". If any piece
 * is missing, data stays null, and with no Gson the type is null as well.
 */
package com.zomato.ui.lib.utils

import app.log.LoggerListener
import app.log.MapCache
import app.resources.GsonRegistry
import app.snippet.model.SnippetFooterResponseData
import app.tracking.SnippetTypeResolver
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FooterJsonDeserializer : JsonDeserializer<SnippetFooterResponseData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SnippetFooterResponseData {
        val jsonObject = json?.asJsonObject
        val layoutConfig = jsonObject?.get("layout_config")
        // This throws if "layout_config" is present but is not a JSON object.
        val layoutConfigJsonObject = layoutConfig?.asJsonObject
        val snippetTypeElement = layoutConfigJsonObject?.get("snippet_type")
        val snippetTypeGson = GsonRegistry.getGson("CHAT")
        val snippetType = if (snippetTypeGson != null) snippetTypeGson.fromJson(snippetTypeElement, String::class.java) as String? else null

        val mainJsonObject = json?.asJsonObject

        var data: Any? = null
        if (snippetType != null) {
            val mapContext = MapCache.get("CHAT") as LoggerListener?
            val resolver = mapContext as SnippetTypeResolver?
            val dataType = if (resolver != null) resolver.resolveType(snippetType) else null
            if (dataType != null) {
                // For {"layout_config":{"snippet_type":"x"},"x":{...}}, the "x" member is parsed
                // as resolveType("x"). Unlike deserializeData, this code never looks at a "data"
                // member.
                val dataElement = mainJsonObject?.get(snippetType)
                val dataGson = GsonRegistry.getGson("CHAT")
                data = if (dataGson != null) dataGson.fromJson(dataElement, dataType) else null
            }
        }

        // snippetType is kept even when no data could be parsed for it.
        return SnippetFooterResponseData(snippetType, data)
    }
}
