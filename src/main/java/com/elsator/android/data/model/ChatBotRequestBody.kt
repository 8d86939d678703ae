/*
 * Holds two optional strings, a query and a session id, mapped to snake_case JSON keys for both
 * Moshi and Gson.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class ChatBotRequestBody(
    @Json(name = "user_query")
    @SerializedName("user_query")
    val userQuery: String? = null,
    @Json(name = "chat_session_id")
    @SerializedName("chat_session_id")
    val chatSessionId : String? = null
)
