/*
 * Describes a live chat strip: title, call to action, image, timing numbers, expert list, bot tag,
 * chat end time, expert, premium item and an enabled flag. It is serialized by Moshi or Gson under
 * snake_case keys and is parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.elsator.android.expertschat.Expert
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * freshchatBotTag, expert and plan have no defaults, so Kotlin callers must pass them; chatEndTime
 * defaults to 0 and isExpertChatEnabled to false.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LiveChatStrip(
    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null,

    @SerializedName("cta")
    @Json(name = "cta")
    val cta: String? = null,

    @SerializedName("image")
    @Json(name = "image")
    val image: String? = null,

    @SerializedName("starts")
    @Json(name = "starts")
    val starts: Int? = null,

    @SerializedName("duration")
    @Json(name = "duration")
    val duration: Int? = null,

    @SerializedName("experts")
    @Json(name = "experts")
    val experts: List<String>? = null,

    @SerializedName("freshchat_bot_tag")
    @Json(name = "freshchat_bot_tag")
    val freshchatBotTag: String?,

    @SerializedName("expert_chat_end_time")
    @Json(name = "expert_chat_end_time")
    val chatEndTime: Long = 0,

    @SerializedName("expert")
    @Json(name = "expert")
    val expert: Expert?,

    @SerializedName("premium_item")
    @Json(name = "premium_item")
    val plan: PremiumItemPlan?,

    @SerializedName("is_expert_chat_enabled")
    @Json(name = "is_expert_chat_enabled")
    val isExpertChatEnabled: Boolean = false,
): Parcelable
