/*
 * Builds a BorderType from JSON. "border_type" names the style, and for "dashed" the value under
 * the "dashed" key is parsed with the shared Gson instance using ImageDataToken's type. Other
 * styles keep their name with null data.
 */
package com.zomato.ui.atomiclib.data.image

import app.resources.AppGlobals
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import image.model.ImageDataToken
import java.lang.reflect.Type

class BorderDataDeserializer : JsonDeserializer<BorderData.BorderType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BorderData.BorderType {
        // asJsonObject throws if the element is not a JSON object.
        val jsonObject = json?.asJsonObject
        val type = jsonObject?.get("border_type")?.asString
        var actionData: Any? = null
        if (type != null) {
            val typeToken = when (type) {
                "dashed" -> ImageDataToken().type
                else -> null
            }
            // There is no "data" fallback here; a missing key passes null to Gson, which yields
            // null data.
            val jsonElement = jsonObject?.get(type)
            if (typeToken != null) {
                actionData = AppGlobals.gson?.fromJson<Any>(jsonElement, typeToken)
            }
        }
        return BorderData.BorderType(type, actionData)
    }
}
