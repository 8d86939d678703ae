package com.zomato.chatsdk.chatcorekit.network.deserializers

import app.chat.model3.ChatSnippetData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.zomato.ui.lib.utils.BaseSnippetJsonDeserializer
import java.lang.reflect.Type

/**
 * Decodes a chat snippet: "type" picks the data class through the "CHAT" snippet type resolver,
 * and the data is read from "data" or from the element named after the type.
 */
class ChatSnippetJsonDeserializer : BaseSnippetJsonDeserializer<ChatSnippetData>() {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ChatSnippetData {
        val jsonObject = if (json != null && json.isJsonObject) json.asJsonObject else null
        val type = jsonObject?.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        return ChatSnippetData(type, deserializeData(jsonObject, type))
    }
}
