/*
 * Turns a Zia card segment JSON object into ZiaBotCardSegmentResponse, picking the content type
 * from the "type" field. "pair" uses TagTypeToken and "label" uses ErrorTypeToken. Any other or
 * missing type is logged as UNSUPPORTED_ZIA_CARD_RECEIVED and leaves content null, while the type
 * string is still returned.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import app.analytics3.Analytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.chat.model3.ZiaBotCardSegmentResponse
import typetokens.ErrorTypeToken
import typetokens.TagTypeToken
import analytics5.JsonUtils.fromJsonElement
import analytics5.JsonUtils.getFromJsonObject
import java.lang.reflect.Type

class ZiaCardJsonDeserializer : JsonDeserializer<ZiaBotCardSegmentResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ZiaBotCardSegmentResponse {
        val jsonObject = json?.asJsonObject
        val type = jsonObject.getFromJsonObject("type", String::class.java)
        // Passed on as a raw element rather than through asJsonObject, so content need not be a
        // JSON object.
        val content = jsonObject?.get("content")
        val typeToken: Type? = when (type) {
            "pair" -> TagTypeToken().type
            "label" -> ErrorTypeToken().type
            else -> {
                Analytics.logEvent(
                    "UNSUPPORTED_ZIA_CARD_RECEIVED",
                    hashMapOf(
                        "type" to type.toString(),
                    ),
                )
                null
            }
        }
        return ZiaBotCardSegmentResponse(
            content = typeToken?.let { content.fromJsonElement(it) },
            type = type,
        )
    }
}
