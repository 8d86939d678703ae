/*
 * Holds a suggestions payload for Moshi and Gson: a list of prompts, a status string, an
 * AiChatContext, and a user name read from the literal key in its annotations. Every field may be
 * absent and defaults to null.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class AiChatSuggestionsData(
    @Json(name = "suggested_prompts")
    @SerializedName("suggested_prompts")
    val prompts: List<String>? = null,

    @Json(name = "status")
    @SerializedName("status")
    val status: String? = null,

    @Json(name = "ai_context")
    @SerializedName("ai_context")
    val aiContext: AiChatContext? = null,

    @Json(name = "15518165e04f4a3bbccb2c43c9c36a4d")
    @SerializedName("15518165e04f4a3bbccb2c43c9c36a4d")
    val userName: String? = null
)
