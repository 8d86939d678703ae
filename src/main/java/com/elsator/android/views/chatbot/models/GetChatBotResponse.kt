package com.elsator.android.views.chatbot.models

import com.squareup.moshi.Json as k_2
import com.squareup.moshi.JsonClass as p_2
import com.google.gson.annotations.SerializedName as b
import com.elsator.android.data.model.VertexBotConfig

/**
 * All three fields are nullable, so a response missing any key still builds; only vertexBotConfig
 * can be reassigned.
 */
@p_2(generateAdapter = true)
data class GetChatBotResponse(
    @field:b("user_query") @k_2(name = "user_query") val userQuery: String?,
    @field:b("query_response") @k_2(name = "query_response") val queryResponse: QueryResponse?,
    @field:b("chat_bot_config") @k_2(name = "chat_bot_config") var vertexBotConfig: VertexBotConfig?,
)
