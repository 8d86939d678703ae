/*
 * Carries an optional series slug, like and dislike flags, and review text, each null by default.
 * Moshi or Gson serialize them under snake_case keys, and the class is Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SeriesReviewRequestBody(
    @Json(name = "series_slug")
    @SerializedName("series_slug")
    val seriesSlug: String? = null,
    @Json(name = "like")
    @SerializedName("like")
    val like: Boolean? = null,
    @Json(name = "dislike")
    @SerializedName("dislike")
    val dislike: Boolean? = null,
    @Json(name = "review")
    @SerializedName("review")
    val review: String? = null


) : Parcelable
