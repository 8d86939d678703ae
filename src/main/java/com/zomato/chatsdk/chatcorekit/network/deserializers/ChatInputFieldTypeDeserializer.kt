package com.zomato.chatsdk.chatcorekit.network.deserializers

import analytics5.JsonUtils.fromJsonElement
import analytics5.JsonUtils.getFromJsonObject
import app.analytics3.Analytics
import app.chat.model3.BaseChatInputField
import app.ui.label.RichTextData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import typetokens.AttachmentTypeToken
import typetokens.GroupTypeToken
import typetokens.ReactionTypeToken

/**
 * Builds a form input field whose content class is picked by "type": "text" (ChatInputTextData),
 * "date-range" (ChatInputDateRangePickerData) or "attachment" (ChatInputAttachmentData), the
 * question types the dynamic form reports. Any other type keeps the field with null content.
 */
class ChatInputFieldTypeDeserializer : JsonDeserializer<BaseChatInputField> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): BaseChatInputField {
        val jsonObject = json?.asJsonObject
        val type = jsonObject.getFromJsonObject("type", String::class.java)
        val content = jsonObject?.get("content")
        val typeToken: Type? = when (type) {
            "text" -> ReactionTypeToken().type
            "date-range" -> GroupTypeToken().type
            "attachment" -> AttachmentTypeToken().type
            else -> {
                Analytics.logEvent("UNSUPPORTED_INPUT_FIELD", hashMapOf("type" to type.toString()))
                null
            }
        }
        return BaseChatInputField(
            type = type,
            id = jsonObject.getFromJsonObject("question_id", String::class.java),
            title = jsonObject.getFromJsonObject("title", RichTextData::class.java),
            errorText = jsonObject.getFromJsonObject("error_text", RichTextData::class.java),
            mandatoryErrorText = jsonObject.getFromJsonObject("mandatory_error_text", RichTextData::class.java),
            helpText = jsonObject.getFromJsonObject("help_text", RichTextData::class.java),
            isOptional = jsonObject.getFromJsonObject("is_optional", Boolean::class.javaObjectType),
            content = typeToken?.let { content.fromJsonElement(it) },
        )
    }
}
