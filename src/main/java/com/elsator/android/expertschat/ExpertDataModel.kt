/*
 * Pairs an Expert with the cta text and an optional chat bot tag, premium plan and duration title,
 * readable by Moshi or Gson and passable as a Parcelable.
 */
package com.elsator.android.expertschat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.PremiumItemPlan
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only expert and cta are required; the other three may be null, and the JSON key premium_item
 * lands in the property plan.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ExpertDataModel(
    @Json(name = "expert")
    @SerializedName("expert")
    val expert: Expert,
    @Json(name = "cta")
    @SerializedName("cta")
    val cta: String,
    @Json(name = "freshchat_bot_tag")
    @SerializedName("freshchat_bot_tag")
    val freshChatBotTag: String?,
    @Json(name = "premium_item")
    @SerializedName("premium_item")
    val plan: PremiumItemPlan?,
    @Json(name = "duration_title")
    @SerializedName("duration_title")
    val durationTitle: String?,
) : Parcelable
