/*
 * Builds a ButtonState from a JSON object by reading its type string and parsing a TextData
 * through the shared Gson held in AppGlobals; if that Gson is null, data is null.
 */
package com.zomato.ui.atomiclib.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.resources.AppGlobals
import symelix.ButtonState
import symelix.TextData

class ButtonStateDeserializer : JsonDeserializer<ButtonState> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ButtonState? {
        val jsonObject = json?.asJsonObject
        val type =
            if (jsonObject?.get("type") == null) null
            else jsonObject["type"].asString
        // TextData is read from the data key when present, otherwise from the key named by type
        // itself. Example: {"type":"loading","loading":{...}} parses the loading object.
        val dataID = jsonObject?.get("data")
        return ButtonState(
            type = type,
            data = AppGlobals.gson?.fromJson(
                if (jsonObject == null || dataID == null) {
                    jsonObject?.get(type)
                } else {
                    dataID
                }, TextData::class.java
            )
        )
    }
}
