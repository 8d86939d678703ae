/*
 * Parcelable channel record whose nullable fields all default to null and map snake_case JSON keys
 * through both Moshi and Gson annotations; isSelected is the only mutable field, so a selection
 * flag can be changed after parsing.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Channel(
    @Json(name = "id") @SerializedName("id") val id: Int? = null,
    @Json(name = "title") @SerializedName("title") val title: String? = null,
    @Json(name = "slug") @SerializedName("slug") val slug: String? = null,
    @Json(name = "series_sub_title") @SerializedName("series_sub_title") val subTitle: String? = null,
    @Json(name = "image_urls") @SerializedName("image_urls") val imageUrls: List<String>? = null,
    @Json(name = "is_selected") @SerializedName("is_selected") var isSelected: Boolean? = null
) : Parcelable
