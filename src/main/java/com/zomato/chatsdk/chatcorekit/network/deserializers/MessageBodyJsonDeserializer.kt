/*
 * Turns one chat message JSON object into a MessageBody, choosing the Java type for content.data
 * from two inputs: content.version and the top-level contentType. Only version 1 has a type table.
 * Inside it every contentType gets some type, including a missing one, and unknown ones fall back
 * to DefaultMessageDataTypeToken. Any other version, or none, is sent to Analytics and leaves data
 * null, but the rest of the message is still filled in. After the result is built, the parsed data
 * is inspected and a second event is logged when it came out as an UnSupportedBubbleType.
 * Unsupported input is reported through Analytics rather than by returning null.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import app.alert.data.AlertData
import app.analytics3.Analytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.chat.model3.BubbleBottomContainer
import app.chat.model3.MessageBody
import app.chat.model3.MessageBodyContent
import app.chat.model3.MessageBubbleProperties
import app.chat.model3.ReactionData
import app.chat.model3.ReadEvents
import app.chat.model3.SenderInfo
import app.chat.model3.UnSupportedBubbleType
import typetokens.ProfileTypeToken
import typetokens.ShareTypeToken
import typetokens.StickerTypeToken
import typetokens.PreviewTypeToken
import typetokens.DefaultMessageDataTypeToken
import typetokens.ReplyTypeToken
import typetokens.PinTypeToken
import typetokens.RawTypeToken
import typetokens.AnyTypeToken
import typetokens.BadgeTypeToken
import typetokens.SettingsTypeToken
import typetokens.NotificationTypeToken
import typetokens.TopicTypeToken
import typetokens.EventTypeToken
import typetokens.CallTypeToken
import typetokens.AudioTypeToken
import typetokens.FileTypeToken
import typetokens.LocationTypeToken
import typetokens.ContactTypeToken
import typetokens.VideoTypeToken
import analytics5.JsonUtils.fromJsonElement
import analytics5.JsonUtils.getFromJsonObject
import java.lang.reflect.Type

class MessageBodyJsonDeserializer : JsonDeserializer<MessageBody> {
    @Suppress("Detekt.ComplexMethod", "Detekt.ComplexCondition")
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): MessageBody {
        // The only null check is on json itself. A non-null element that is not a JSON object
        // makes asJsonObject throw IllegalStateException. A null json leaves jsonObject null, and
        // every later read then receives a null receiver.
        val jsonObject = json?.asJsonObject
        // Read once here because it selects the type table entry, is stored as contentType and
        // appears in both analytics events.
        val messageContentType = jsonObject.getFromJsonObject("contentType", String::class.java)
        val messageId = jsonObject.getFromJsonObject("messageId", String::class.java)
        // When content is present it must be a JSON object. A missing key gives null through
        // JsonObject.get, but any non-object value, JSON null included, makes asJsonObject throw.
        val content = jsonObject?.get("content")?.asJsonObject
        // The version lives inside content, not at the top level of the message.
        val version = content.getFromJsonObject("version", Int::class.java)
        // Kept as a raw JsonElement, which may be an object, array or primitive. It is converted
        // only once a target type is known.
        val data = content?.get("data")
        // Example: version 1 with "agent_email_message" selects ReplyTypeToken. Version 1 with
        // "foo" or no contentType selects DefaultMessageDataTypeToken. Version 2, or no version,
        // selects nothing.
        val typeToken: Type? = when (version) {
            1 -> {
                // Kotlin matches these String cases with equals, so keys are case-sensitive and a
                // null contentType drops to else.
                when (messageContentType) {
                    "text_message" -> AudioTypeToken().type
                    "video_message" -> VideoTypeToken().type
                    "image_message" -> PinTypeToken().type
                    "audio_message" -> ProfileTypeToken().type
                    "pdf_message" -> NotificationTypeToken().type
                    "email_message",
                    "agent_email_message" -> ReplyTypeToken().type

                    "bot_question" -> ShareTypeToken().type
                    "initial_message" -> RawTypeToken().type
                    "location" -> SettingsTypeToken().type
                    "journey_message" -> AnyTypeToken().type
                    "journey_response_message" -> BadgeTypeToken().type
                    "data_message" -> PreviewTypeToken().type
                    "card" -> StickerTypeToken().type
                    "snippet_message" -> EventTypeToken().type
                    "system_message_text" -> CallTypeToken().type
                    "user_system_message_text" -> ContactTypeToken().type
                    "user_assignment_message" -> FileTypeToken().type
                    "user_resolve_message" -> LocationTypeToken().type
                    "separator_message" -> TopicTypeToken().type
                    else -> DefaultMessageDataTypeToken().type
                }
            }

            else -> {
                val event = "UNSUPPORTED_CHAT_MESSAGE_VERSION"
                // Example: version 3 with contentType "card" logs version "3" and type "card". A
                // missing value is sent as the text "null" because toString is called on a
                // nullable.
                Analytics.logEvent(
                    event,
                    hashMapOf(
                        "version" to version.toString(),
                        "type" to messageContentType.toString(),
                    ),
                )
                // A null type skips parsing below, so content.data stays null while the
                // MessageBody is still built.
                null
            }
        }
        // Apart from content, each field is read straight from the top-level object by its exact
        // key. The spellings are mixed, such as "reactions_data", "bottom_container", "read_only"
        // and "sessionID", and the payload must match them exactly.
        return MessageBody(
            messageId = messageId,
            internalMessageId = jsonObject.getFromJsonObject("internalMessageId", String::class.java),
            content = MessageBodyContent(
                version = version,
                data = typeToken?.let {
                    // Runs only when a type was chosen, converting the raw data into that type.
                    data.fromJsonElement(
                        it,
                    )
                },
            ),
            contentType = messageContentType,
            senderInfo = jsonObject.getFromJsonObject("senderInfo", SenderInfo::class.java),
            timestamp = jsonObject.getFromJsonObject("timestamp", Long::class.java),
            reactions = jsonObject.getFromJsonObject("reactions_data", ReactionData::class.java),
            events = jsonObject.getFromJsonObject("events", ReadEvents::class.java),
            parentMessage = jsonObject.getFromJsonObject("parentMessage", MessageBody::class.java),
            isReadByAll = jsonObject.getFromJsonObject("isReadByAll", Boolean::class.java),
            view = jsonObject.getFromJsonObject("view", MessageBubbleProperties::class.java),
            leftIconPopUp = jsonObject.getFromJsonObject("leftIconPopUp", AlertData::class.java),
            deliveryStatus = jsonObject.getFromJsonObject("deliveryStatus", String::class.java),
            displayDelay = jsonObject.getFromJsonObject("displayDelay", Long::class.java),
            bottomContainer = jsonObject.getFromJsonObject(
                "bottom_container",
                BubbleBottomContainer::class.java,
            ),
            readOnly = jsonObject.getFromJsonObject("read_only", Boolean::class.java),
            sessionId = jsonObject.getFromJsonObject("sessionID", String::class.java),
        ).apply {
            // Logging Event for any unsupported message type
            if (getContent()?.getData() is UnSupportedBubbleType) {
                // The check looks at the parsed data, so it can only fire for version 1 messages.
                // For other versions data is null and never an UnSupportedBubbleType.
                val event = "UNSUPPORTED_MESSAGE_RECIEVED"
                // Example: contentType "card" with internalMessageId "m1" gives "contentType:
                // card; internalMessageId: m1;". Null values print as "null".
                val text =
                    "contentType: $messageContentType; internalMessageId: ${getInternalMessageId()};"
                Analytics.logEvent(
                    event,
                    hashMapOf(
                        "var1" to text,
                        "contentType" to messageContentType.toString(),
                        "internalMessageId" to getInternalMessageId().toString(),
                        "timestamp" to getTimestamp().toString(),
                        "sessionID" to getSessionId().toString(),
                    ),
                )
            }
        }
    }
}
