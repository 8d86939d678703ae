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
import typetokens.ProfileTypeToken as AudioMessageDataTypeToken
import typetokens.ShareTypeToken as BotQuestionDataTypeToken
import typetokens.StickerTypeToken as CardDataTypeToken
import typetokens.PreviewTypeToken as DataMessageDataTypeToken
import typetokens.DefaultMessageDataTypeToken
import typetokens.ReplyTypeToken as EmailMessageDataTypeToken
import typetokens.PinTypeToken as ImageMessageDataTypeToken
import typetokens.RawTypeToken as InitialMessageDataTypeToken
import typetokens.AnyTypeToken as JourneyMessageDataTypeToken
import typetokens.BadgeTypeToken as JourneyResponseMessageDataTypeToken
import typetokens.SettingsTypeToken as LocationDataTypeToken
import typetokens.NotificationTypeToken as PdfMessageDataTypeToken
import typetokens.TopicTypeToken as SeparatorMessageDataTypeToken
import typetokens.EventTypeToken as SnippetMessageDataTypeToken
import typetokens.CallTypeToken as SystemMessageTextDataTypeToken
import typetokens.AudioTypeToken as TextMessageDataTypeToken
import typetokens.FileTypeToken as UserAssignmentMessageDataTypeToken
import typetokens.LocationTypeToken as UserResolveMessageDataTypeToken
import typetokens.ContactTypeToken as UserSystemMessageTextDataTypeToken
import typetokens.VideoTypeToken as VideoMessageDataTypeToken
import analytics5.JsonUtils.fromJsonElement
import analytics5.JsonUtils.getFromJsonObject
import java.lang.reflect.Type

/**
 * Gson deserializer for a chat message. The class used for content.data is chosen by
 * content.version together with the top-level contentType. Every other field is read directly by
 * its key.
 */
class MessageBodyJsonDeserializer : JsonDeserializer<MessageBody> {
    @Suppress("Detekt.ComplexMethod", "Detekt.ComplexCondition")
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): MessageBody {
        // A null element gives a null object, and every read below then goes through the nullable
        // getFromJsonObject helper. An element that is not a JSON object makes asJsonObject throw.
        val jsonObject = json?.asJsonObject
        val messageContentType = jsonObject.getFromJsonObject("contentType", String::class.java)
        val messageId = jsonObject.getFromJsonObject("messageId", String::class.java)
        // When "content" is present it must be a JSON object; any other value throws here rather
        // than yielding null data.
        val content = jsonObject?.get("content")?.asJsonObject
        val version = content.getFromJsonObject("version", Int::class.java)
        val data = content?.get("data")
        // Only version 1 has a payload mapping. A missing or different version leaves the token
        // null, so "data" is never parsed and stays null.
        val typeToken: Type? = when (version) {
            1 -> {
                // Matching is exact and case-sensitive, and both email types share one payload
                // class. Unknown types at version 1 are not logged here: they fall through to the
                // default token and are logged below only if the result is an
                // UnSupportedBubbleType.
                when (messageContentType) {
                    "text_message" -> TextMessageDataTypeToken().type
                    "video_message" -> VideoMessageDataTypeToken().type
                    "image_message" -> ImageMessageDataTypeToken().type
                    "audio_message" -> AudioMessageDataTypeToken().type
                    "pdf_message" -> PdfMessageDataTypeToken().type
                    "email_message",
                    "agent_email_message" -> EmailMessageDataTypeToken().type

                    "bot_question" -> BotQuestionDataTypeToken().type
                    "initial_message" -> InitialMessageDataTypeToken().type
                    "location" -> LocationDataTypeToken().type
                    "journey_message" -> JourneyMessageDataTypeToken().type
                    "journey_response_message" -> JourneyResponseMessageDataTypeToken().type
                    "data_message" -> DataMessageDataTypeToken().type
                    "card" -> CardDataTypeToken().type
                    "snippet_message" -> SnippetMessageDataTypeToken().type
                    "system_message_text" -> SystemMessageTextDataTypeToken().type
                    "user_system_message_text" -> UserSystemMessageTextDataTypeToken().type
                    "user_assignment_message" -> UserAssignmentMessageDataTypeToken().type
                    "user_resolve_message" -> UserResolveMessageDataTypeToken().type
                    "separator_message" -> SeparatorMessageDataTypeToken().type
                    else -> DefaultMessageDataTypeToken().type
                }
            }

            else -> {
                // Version and type go through toString, so a missing value is reported as the text
                // "null".
                val event = "UNSUPPORTED_CHAT_MESSAGE_VERSION"
                Analytics.logEvent(
                    event,
                    hashMapOf(
                        "version" to version.toString(),
                        "type" to messageContentType.toString(),
                    ),
                )
                // With no payload class, content.data stays null while version and contentType are
                // still kept on the result.
                null
            }
        }
        // The type, ids, timestamp and session fields are filled even when the payload could not
        // be decoded.
        return MessageBody(
            messageId = messageId,
            internalMessageId = jsonObject.getFromJsonObject("internalMessageId", String::class.java),
            content = MessageBodyContent(
                version = version,
                data = typeToken?.let {
                    // Parsed against the raw "data" element; a missing "data" key reaches the
                    // helper as null.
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
                // internalMessageId, timestamp and sessionId are read from the built MessageBody,
                // so the log shows the values stored on it, with nulls as "null".
                val event = "UNSUPPORTED_MESSAGE_RECIEVED"
                // For example, contentType "foo" with no internalMessageId gives "contentType:
                // foo; internalMessageId: null;".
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
