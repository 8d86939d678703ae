/*
 * Reads shake animation data from JSON. The "type" string picks a type token, the payload under a
 * key equal to that type (or else under "data") is parsed with the shared Gson instance, and both
 * are wrapped in the result. Unknown or missing types give null action data.
 */
package com.zomato.ui.atomiclib.data.action.triggershake

import action.model.BaseActionData
import action.model.ObjectDataAdapter
import action.model.ShakeAnimationData
import app.resources.AppGlobals
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ShakeAnimationDataDeserializer : JsonDeserializer<ShakeAnimationData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ShakeAnimationData {
        val jsonObject = json?.asJsonObject
        val type = jsonObject?.get("type")?.asString
        val typeString = jsonObject?.get("type")?.asString
        var actionData: BaseActionData? = null
        if (typeString != null) {
            val typeToken = when (typeString) {
                "shake_type_1" -> ObjectDataAdapter().type
                else -> null
            }
            // For "shake_type_1", the object under "shake_type_1" is used when present; otherwise
            // the "data" key is used.
            val jsonElement = jsonObject?.get(typeString) ?: jsonObject?.get("data")
            if (typeToken != null) {
                // This stays null when AppGlobals.gson is null.
                actionData = AppGlobals.gson?.fromJson(jsonElement, typeToken)
            }
        }
        return ShakeAnimationData(type, actionData)
    }
}
