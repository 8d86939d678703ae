/*
 * Deserializes tooltip JSON into a TooltipGenericData. Its type is the raw "type" string, and its
 * data is parsed by the shared Gson instance into the Type that matches one of four tooltip kinds.
 * It never returns null: an unknown or missing type still gives an object, with null data.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.model2.BaseSnippetData
import app.model2.TooltipGenericData
import model.TooltipType1Token
import model.TooltipType2Token
import model.TooltipType3Token
import model.TooltipType4Token
import app.resources.AppGlobals
import java.lang.reflect.Type

class GenericTooltipDeserializer : JsonDeserializer<TooltipGenericData> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?,
    ): TooltipGenericData {
        val obj = json?.asJsonObject

        val tooltipCountType = obj?.get("type")?.asString
        // Reads the same field as tooltipCountType. One value is used for the lookup and the other
        // is stored in the result.
        val typeString = obj?.get("type")?.asString
        var parsedData: BaseSnippetData? = null
        if (typeString != null) {
            // Each known string maps to the Type exposed by its token class, and any other string
            // gives null.
            val dataType = when (typeString) {
                "tooltip_type_1" -> TooltipType1Token().type
                "tooltip_type_2" -> TooltipType2Token().type
                "tooltip_type_3" -> TooltipType3Token().type
                "tooltip_type_4" -> TooltipType4Token().type
                else -> null
            }

            // try the type's own key first, then fall back to "data"
            val dataJson = obj?.get(typeString)
                ?: obj?.get("data")

            // An unknown type leaves data null while type keeps the string. For example,
            // "tooltip_type_9" gives type "tooltip_type_9" and data null.
            if (dataType != null) {
                // If neither key is present, dataJson is null and Gson returns null for it.
                parsedData = AppGlobals.gson?.fromJson<BaseSnippetData>(dataJson, dataType)
            }
        }

        return TooltipGenericData(
            type = tooltipCountType,
            data = parsedData,
        )
    }
}
