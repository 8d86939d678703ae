/*
 * Turns an MQTT message JSON object into MqttMessageData, choosing a target type for its data
 * element from the top-level "type" string. The raw data is converted only when the type is known.
 * An unknown or missing type is sent to Analytics as UNSUPPORTED_MQTT_MESSAGE and leaves data
 * null, but the type string is still returned so callers can see what arrived.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import app.analytics3.Analytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.chat.model3.MqttMessageData
import typetokens.MessageListTypeToken
import typetokens.ChannelTypeToken
import typetokens.AnyTypeToken
import typetokens.LinkTypeToken
import typetokens.CallbackUnreadMessageDataTypeToken
import typetokens.RawTypeToken
import typetokens.ReceiptTypeToken
import typetokens.ForwardTypeToken
import typetokens.MemberTypeToken
import typetokens.StatusTypeToken
import typetokens.PollTypeToken
import analytics5.JsonUtils.fromJsonElement
import analytics5.JsonUtils.getFromJsonObject
import java.lang.reflect.Type

class MqttMessageJsonDeserializer : JsonDeserializer<MqttMessageData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): MqttMessageData {
        // A non-object json makes asJsonObject throw, while a null json leaves jsonObject null for
        // the reads below.
        val jsonObject = json?.asJsonObject
        val messageType = jsonObject.getFromJsonObject("type", String::class.java)
        val data = jsonObject?.get("data")
        // "event" and "callbackAgainButton" share AnyTypeToken. Matching is case-sensitive, so
        // "Message" falls to else.
        val typeToken: Type? = when (messageType) {
            "event" -> AnyTypeToken().type
            "custom" -> RawTypeToken().type
            "actions" -> MessageListTypeToken().type
            "typingEvents" -> StatusTypeToken().type
            "updateMessage" -> PollTypeToken().type
            "callbackUnreadMessage" -> CallbackUnreadMessageDataTypeToken().type
            "session" -> MemberTypeToken().type
            "blueTickMessages" -> ChannelTypeToken().type
            "message" -> ForwardTypeToken().type
            "lastSeenEvent" -> ReceiptTypeToken().type
            "callbackSession" -> LinkTypeToken().type
            "callbackAgainButton" -> AnyTypeToken().type
            else -> {
                // Example: a payload with no type logs type "null", because toString is called on
                // the nullable string.
                Analytics.logEvent(
                    "UNSUPPORTED_MQTT_MESSAGE",
                    hashMapOf("type" to messageType.toString()),
                )
                null
            }
        }
        return MqttMessageData(
            data = typeToken?.let {
                data.fromJsonElement(
                    it,
                )
            },
            type = messageType,
        )
    }
}
