/*
 * Holds display text and suggested prompts for a bot screen, with every field optional and null by
 * default. It can be passed in a Parcel and read from JSON by either Moshi or Gson under the same
 * snake_case keys.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@kotlinx.parcelize.Parcelize
@JsonClass(generateAdapter = true)
data class VertexBotConfig(
    @Json(name = "header_title") @SerializedName("header_title") val headerTitle: String? = null,
    @Json(name = "title") @SerializedName("title") val title: String? = null,
    @Json(name = "sub_title") @SerializedName("sub_title") val subTitle: String? = null,
    @Json(name = "suggested_prompts") @SerializedName("suggested_prompts") val suggestedPrompts: List<String>? = null,
    @Json(name = "welcome_message") @SerializedName("welcome_message") val welcomeMessage: String? = null
) : Parcelable
