/*
 * Describes one topic record that maps to the same six JSON keys under both Moshi and Gson and can
 * be passed between Android components as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * Every field is optional: a missing key leaves id, title, slug and image null, while both flags
 * start at false.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Topic(
    @Json(name = "id")
    @SerializedName("id")
    val id: Int? = null,
    @Json(name = "title")
    @SerializedName("title")
    val title: String? = null,
    @Json(name = "slug")
    @SerializedName("slug")
    val slug: String? = null,
    @Json(name = "selected")
    @SerializedName("selected")
    var selected: Boolean? = false,
    @Json(name = "image")
    @SerializedName("image")
    var image: String? = null,
    @Json(name = "contains_intro_series")
    @SerializedName("contains_intro_series")
    var containsIntroSeries: Boolean? = false,
): Parcelable
