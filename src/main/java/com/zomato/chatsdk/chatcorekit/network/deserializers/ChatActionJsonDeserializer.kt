package com.zomato.chatsdk.chatcorekit.network.deserializers

import app.analytics3.Analytics
import app.chat.model3.ChatBaseAction
import app.resources.GsonRegistry
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Decodes a chat action: "type" names the action and "content" is decoded into the class
 * registered for that type. An action type with no registered class keeps a null content.
 */
class ChatActionJsonDeserializer : JsonDeserializer<ChatBaseAction> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ChatBaseAction {
        val jsonObject = if (json != null && json.isJsonObject) json.asJsonObject else null
        val type = jsonObject?.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        val contentType = type?.let { getActionDataType(it) }
        val content = contentType?.let { GsonRegistry.getGson("CHAT")?.fromJson<Any>(jsonObject?.get("content"), it) }
        return ChatBaseAction(type, content)
    }

    companion object {
        /** Content classes by action type. */
        private val actionDataTypes = HashMap<String, Type>()

        /** The content class of an action type, or null (logged) when none is registered. */
        @JvmStatic
        fun getActionDataType(actionType: String): Type? {
            return actionDataTypes[actionType] ?: run {
                Analytics.logEvent("UNSUPPORTED_CHAT_ACTION", hashMapOf("type" to actionType))
                null
            }
        }
    }
}
