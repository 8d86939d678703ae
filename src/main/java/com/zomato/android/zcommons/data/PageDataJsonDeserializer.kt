/*
 * Gson deserializer that builds PageCustomData from a JSON object: it reads the "type" string and,
 * for a known type, parses the matching payload element with the app's shared Gson instance.
 * Unknown or missing types still keep the type string, but the data is null.
 */
package com.zomato.android.zcommons.data

import app.pagedata.PageCustomData
import app.pagedata.PageCustomDataAdapter
import app.resources.AppGlobals
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class PageDataJsonDeserializer : JsonDeserializer<PageCustomData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PageCustomData {

        val type = json?.asJsonObject?.get("type")?.asString
        val jsonObject: JsonObject? = json?.asJsonObject
        var data: Any? = null

        // The payload sits under the key named by "type", falling back to "data" and then "content"
        val typeToAdapter: Pair<Type?, JsonElement?>? = type?.let {
            val type: Type? = when (it) {
                "search" -> PageCustomDataAdapter().type
                else -> {
                    null
                }
            }

            Pair(type, jsonObject?.get(it) ?: jsonObject?.get("data") ?: jsonObject?.get("content"))
        }
        if (typeToAdapter?.first != null) {
            // Only "search" maps to a target type. Any other type, or a null Gson, leaves data
            // null. Example: {"type":"search","data":{…}} parses the "data" object, because there
            // is no "search" key.
            data = AppGlobals.getGson()?.fromJson(typeToAdapter.second, typeToAdapter.first)
        }

        return PageCustomData(type, data)
    }
}
