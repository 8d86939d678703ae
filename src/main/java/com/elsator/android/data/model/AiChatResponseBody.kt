/*
 * Holds one AI chat reply, where every property may be missing, so that Moshi or Gson can read it
 * and it can pass through Android bundles as a Parcelable. Each property has a matching @Json and
 * @SerializedName key, so both libraries map the same JSON names. Every property defaults to null,
 * so any subset of keys may be absent from the payload.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.elsator.android.views.aiChat.ChatBot
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * With generateAdapter = true, Moshi uses AiChatResponseBodyJsonAdapter for this class, so
 * renaming a key means changing the annotations here and that adapter's options and toJson names.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AiChatResponseBody(
    @Json(name = "answer")
    @SerializedName("answer")
    val answer: String? = null,

    @Json(name = "answer_id")
    @SerializedName("answer_id")
    val answerId: Long? = null,

    @Json(name = "audio_url")
    @SerializedName("audio_url")
    val audioUrl: String? = null,

    @Json(name = "chatbots")
    @SerializedName("chatbots")
    val chatBots: List<ChatBot>? = null,

    @Json(name = "chatbot_answer")
    @SerializedName("chatbot_answer")
    val chatbotMessage: ChatBotMessage? = null,

    @Json(name = "messages")
    @SerializedName("messages")
    val messages: List<ChatBotMessage>? = null,

    @Json(name = "has_more")
    @SerializedName("has_more")
    val hasMore: Boolean? = null,

    @Json(name = "suggested_prompts")
    @SerializedName("suggested_prompts")
    val prompts: List<String>? = null,

    @Json(name = "suggestions")
    @SerializedName("suggestions")
    val suggestions: List<String>? = null
) : Parcelable
