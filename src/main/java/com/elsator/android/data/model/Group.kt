/*
 * Holds a group's nullable id, title and slug, each defaulting to null, read from the same-named
 * JSON keys by Moshi or Gson and passable through Android parcels.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Group(
    @Json(name = "id")
    @SerializedName("id")
    val id: Int? = null,

    @Json(name = "title")
    @SerializedName("title")
    val title: String? = null,

    @Json(name = "slug")
    @SerializedName("slug")
    val slug: String? = null
): Parcelable
