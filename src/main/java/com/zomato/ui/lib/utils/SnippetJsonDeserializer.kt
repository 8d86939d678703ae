/*
 * Turns one snippet JSON object into a SnippetItem. "layout_config", "type", "snippet_config",
 * "load_more_config" and "id" are each parsed separately with the Gson registered as "CHAT";
 * without that Gson, all of them come out null. The effective type is chosen next, and the whole
 * object is handed to the inherited deserializeData to parse the payload for that type. Because
 * deserializeData records keys in seenKeys, one deserializer instance keeps state across calls.
 */
package com.zomato.ui.lib.utils

import app.log.LoggerListener
import app.log.MapCache
import app.log.ScrLogger
import app.rating2.LoadMoreConfig
import app.rating2.SnippetConfig
import app.resources.GsonRegistry
import `in`.SnippetItem
import app.snippet.model.LayoutData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SnippetJsonDeserializer : BaseSnippetJsonDeserializer<SnippetItem>() {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SnippetItem {
        val jsonObject = json?.asJsonObject
        val layoutConfig = jsonObject?.get("layout_config")
        val layoutGson = GsonRegistry.getGson("CHAT")
        val layoutData = if (layoutGson != null) layoutGson.fromJson(layoutConfig, LayoutData::class.java) as LayoutData? else null

        val topLevelType = jsonObject?.get("type")
        val typeGson = GsonRegistry.getGson("CHAT")
        var type = if (typeGson != null) typeGson.fromJson(topLevelType, String::class.java) as String? else null

        val snippetConfig = jsonObject?.get("snippet_config")
        val snippetConfigGson = GsonRegistry.getGson("CHAT")
        val snippetConfig_data = if (snippetConfigGson != null) snippetConfigGson.fromJson(snippetConfig, SnippetConfig::class.java) as SnippetConfig? else null

        val loadMoreConfig = jsonObject?.get("load_more_config")
        val loadMoreConfigGson = GsonRegistry.getGson("CHAT")
        val loadMoreConfigData = if (loadMoreConfigGson != null) loadMoreConfigGson.fromJson(loadMoreConfig, LoadMoreConfig::class.java) as LoadMoreConfig? else null

        val id = jsonObject?.get("id")
        val idGson = GsonRegistry.getGson("CHAT")
        val idData = if (idGson != null) idGson.fromJson(id, String::class.java) as String? else null

        jsonObject?.get("ui_config")

        // Fields are filled only after the type is settled, because deserializeData needs the
        // final type as its key.
        val snippetItem = SnippetItem()
        snippetItem.id = idData
        snippetItem.layoutConfig = layoutData
        // The layout's snippet_type overrides the top-level "type". For example,
        // {"type":"a","layout_config":{"snippet_type":"b"},"b":{...}} gives type "b", and the
        // payload is taken from "data" if present, otherwise from "b".
        val itemLayoutConfig = snippetItem.layoutConfig
        if (itemLayoutConfig != null) {
            val layoutType = itemLayoutConfig.snippetType
            if (layoutType != null) type = layoutType
        }
        snippetItem.type = type

        val mainJsonObj = json?.asJsonObject
        // A type the resolver cannot map, or a missing Gson, leaves data null while the other
        // fields are still set.
        val data = deserializeData(mainJsonObj, snippetItem.type)
        snippetItem.data = data
        snippetItem.snippetConfig = snippetConfig_data
        snippetItem.loadMoreConfig = loadMoreConfigData

        if ((MapCache.get("CHAT") as LoggerListener?) != null) {
        }
        if (ScrLogger.logger != null) {
        }

        snippetItem.clearUiConfig()
        return snippetItem
    }
}
