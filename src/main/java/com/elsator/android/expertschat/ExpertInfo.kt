/*
 * Holds an expert's name, id and optional chat bot tag under the same JSON keys for Moshi and
 * Gson, and is Parcelable for passing between screens.
 */
package com.elsator.android.expertschat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ExpertInfo(
    @Json(name = "name")
    @SerializedName("name")
    val name: String,
    @Json(name = "id")
    @SerializedName("id")
    val id: Int,
    @Json(name = "freshchat_bot_tag")
    @SerializedName("freshchat_bot_tag")
    val freshChatBotTag: String?,
) : Parcelable
