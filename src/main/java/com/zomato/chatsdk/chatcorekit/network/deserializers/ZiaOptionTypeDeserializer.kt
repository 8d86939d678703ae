/*
 * Turns a Zia option JSON object into ZiaOptionData, where only content depends on the "type"
 * field. "stepper_v2" uses ScoreTypeToken and "item_header" uses PresenceTypeToken. The id,
 * valueId and snippet_config fields are read for every type. An unsupported option still keeps
 * those fields, gets null content and is logged as UNSUPPORTED_ZIA_OPTION.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import app.analytics3.Analytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.chat.model3.ZiaOptionData
import app.rating2.SnippetConfig
import typetokens.PresenceTypeToken
import typetokens.ScoreTypeToken
import analytics5.JsonUtils.fromJsonElement
import analytics5.JsonUtils.getFromJsonObject
import java.lang.reflect.Type

class ZiaOptionTypeDeserializer : JsonDeserializer<ZiaOptionData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ZiaOptionData {
        val jsonObject = json?.asJsonObject
        val type = jsonObject.getFromJsonObject("type", String::class.java)
        val id = jsonObject.getFromJsonObject("id", Long::class.java)
        val valueId = jsonObject.getFromJsonObject("valueId", String::class.java)
        val content = jsonObject?.get("content")
        // The key is snake_case "snippet_config", unlike the camelCase keys read above, and must
        // match the payload exactly.
        val snippetConfig = jsonObject.getFromJsonObject("snippet_config", SnippetConfig::class.java)
        val typeToken: Type? = when (type) {
            "stepper_v2" -> ScoreTypeToken().type

            "item_header" -> PresenceTypeToken().type

            else -> {
                // Example: type "stepper_v3" logs type "stepper_v3" and yields null content, while
                // id and valueId are kept.
                Analytics.logEvent(
                    "UNSUPPORTED_ZIA_OPTION",
                    hashMapOf(
                        "type" to type.toString(),
                    ),
                )
                null
            }
        }
        return ZiaOptionData(
            type = type,
            id = id,
            valueId = valueId,
            content = typeToken?.let {
                content.fromJsonElement(
                    it,
                )
            },
            snippetConfig = snippetConfig,
        )
    }
}
