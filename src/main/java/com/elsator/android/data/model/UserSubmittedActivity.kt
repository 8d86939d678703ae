/*
 * Describes one activity a user submitted, such as text, an image or a video tied to a content
 * unit. It maps snake_case JSON keys to properties for both Gson and Moshi. Every property
 * defaults to null, so a no-argument instance is valid. `@Parcelize` generates the Parcelable code
 * so instances can travel in Android bundles.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class UserSubmittedActivity(
    @SerializedName("text")
    @Json(name = "text")
    val text: String? = null,

    @SerializedName("id")
    @Json(name = "id")
    val id: Int? = null,

    @SerializedName("type")
    @Json(name = "type")
    val type: String? = null,

    @SerializedName("content_unit_id")
    @Json(name = "content_unit_id")
    val contentUnitId: Int? = null,

    @SerializedName("created_on")
    @Json(name = "created_on")
    val createdOn: String? = null,

    @SerializedName("image")
    @Json(name = "image")
    val image: String? = null,

    @SerializedName("video")
    @Json(name = "video")
    val video: String? = null


) : Parcelable
