/*
 * Describes optional settings for an AI chat, with snake_case JSON keys for both Gson and Moshi.
 * Every field has a default, so an empty JSON object yields all nulls and recordQna false.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AiChatContext(
    @Json(name = "system_message")
    @SerializedName("system_message")
    val systemMessage: String? = null,
    @Json(name = "model_name")
    @SerializedName("model_name")
    val modelName: String? = null,
    @Json(name = "max_tokens")
    @SerializedName("max_tokens")
    val maxTokens: Int? = null,
    @Json(name = "record_qna")
    @SerializedName("record_qna")
    val recordQna: Boolean = false
)
