/*
 * Gson request payload for an AI chat query. Every field is nullable and defaults to null, and
 * responseContext is sent under the key system_contexts.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

open class AiChatRequestBody(
    @SerializedName("query")
    val query: String? = null,
    @SerializedName("system_contexts")
    val responseContext: List<String?>? = null,
    @SerializedName("chatbot_slug")
    val chatBotSlug: String? = null,
    @SerializedName("chat_title")
    val chatTitle: String? = null,
    @SerializedName("chat_model_name")
    val chatModelName: String? = null,
)
