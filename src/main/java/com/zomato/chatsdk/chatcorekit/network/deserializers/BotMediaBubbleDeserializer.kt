package com.zomato.chatsdk.chatcorekit.network.deserializers

import analytics5.JsonUtils.fromJsonElement
import analytics5.JsonUtils.getFromJsonObject
import app.analytics3.Analytics
import app.chat.model3.BotMediaBubbleData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import typetokens.PinTypeToken
import typetokens.VideoTypeToken

/**
 * Builds the media of a bot message: "image" content is an ImageMessageData, "video" content a
 * VideoMessageData. Any other media type keeps its type with null content.
 */
class BotMediaBubbleDeserializer : JsonDeserializer<BotMediaBubbleData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): BotMediaBubbleData {
        val jsonObject = json?.asJsonObject
        val mediaType = jsonObject.getFromJsonObject("media_type", String::class.java)
        val content = jsonObject?.get("media_content")
        val typeToken: Type? = when (mediaType) {
            "image" -> PinTypeToken().type
            "video" -> VideoTypeToken().type
            else -> {
                Analytics.logEvent("UNSUPPORTED_BOT_MEDIA", hashMapOf("type" to mediaType.toString()))
                null
            }
        }
        return BotMediaBubbleData(
            mediaType = mediaType,
            mediaContent = typeToken?.let { content.fromJsonElement(it) },
        )
    }
}
