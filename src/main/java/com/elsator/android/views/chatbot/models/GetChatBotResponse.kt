/*
 * Models one chatbot reply as JSON read by Moshi or Gson, both using the same snake_case keys;
 * every field is nullable, so a missing key yields null.
 */
package com.elsator.android.views.chatbot.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.VertexBotConfig

@JsonClass(generateAdapter = true)
data class GetChatBotResponse(
    @field:SerializedName("user_query") @Json(name = "user_query") val userQuery: String?,
    @field:SerializedName("query_response") @Json(name = "query_response") val queryResponse: QueryResponse?,
    @field:SerializedName("chat_bot_config") @Json(name = "chat_bot_config") var vertexBotConfig: VertexBotConfig?,
)
