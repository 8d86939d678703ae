/*
 * Gson deserializer that builds a BGLayoutModel from a JSON object and keeps only its
 * "width_factor" member, read as a float.
 */
package com.zomato.ui.lib.organisms.snippets.models

import app.log.LoggerListener
import app.log.MapCache
import app.snippet.model.BGLayoutModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BGLayoutDeserializer : JsonDeserializer<BGLayoutModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BGLayoutModel {
        // Gson's asJsonObject throws if json is an array or primitive rather than an object, so
        // only a null json or a real object gets past this line.
        val jsonObject = json?.asJsonObject

        val id = jsonObject?.get("type")
        val widthFactor = jsonObject?.get("width_factor")

        // factor stays 0.0f when "width_factor" is absent or json is null, so such input yields
        // BGLayoutModel(0.0f).
        var factor = 0.0f
        if (widthFactor != null) {
            factor = widthFactor.asFloat
        }

        var snippetType : String? = null
        if ((id != null)) {
            snippetType = id.asString
        }

        if (jsonObject != null) {
            if (snippetType != null) {
                MapCache.get("CHAT") as LoggerListener?
            }
        }

        return BGLayoutModel(factor)
    }
}
