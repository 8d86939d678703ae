/*
 * Holds required non-null type, slug and title strings plus a seriesList that, under Moshi,
 * defaults to empty when its JSON key is missing; Android can also parcel it.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class NewThisWeekTab(
    @Json(name = "type") @SerializedName("type") val type: String,
    @Json(name = "slug") @SerializedName("slug") val slug: String,
    @Json(name = "title") @SerializedName("title") val title: String,
    @Json(name = "series_list") @SerializedName("series_list") val seriesList: List<Series> = emptyList()
) : Parcelable
