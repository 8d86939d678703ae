/*
 * Parcelable response wrapping a list of Channel items with title, description and cta texts, plus
 * selectCount, which falls back to 1 when absent, unlike the other fields that default to null.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ChannelsApiResponse(
    @Json(name = "title") @SerializedName("title") val title: String? = null,
    @Json(name = "description") @SerializedName("description") val description: String? = null,
    @Json(name = "cta") @SerializedName("cta") val cta: String? = null,
    @Json(name = "select_count") @SerializedName("select_count") val selectCount: Int = 1,
    @Json(name = "items") @SerializedName("items") val items: List<Channel>? = null
) : Parcelable
