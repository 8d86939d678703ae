/*
 * Holds a video content unit as a mutable record for Android Parcels and for Gson and Moshi JSON,
 * where duration_s is read into duration as a Long.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * isLocalFile alone is non-nullable and unannotated, so it defaults to false and is keyed by its
 * Kotlin name in JSON.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CreateVideoContentUnit(
    @SerializedName("id") @Json(name = "id") var id: Int? = null,
    @SerializedName("slug") @Json(name = "slug") var slug: String? = null,
    @SerializedName("duration_s") @Json(name = "duration_s") var duration: Long? = null,
    @SerializedName("title") @Json(name = "title") var title: String? = null,
    @SerializedName("image") @Json(name = "image") var image: String? = null,
    @SerializedName("activity_type_id") @Json(name = "activity_type_id") var activityTypeId: Int? = null,
    @SerializedName("activity_title") @Json(name = "activity_title") var activityTitle: String? = null,
    @SerializedName("media_extension") @Json(name = "media_extension") var mediaExtension: String? = null,
    var isLocalFile: Boolean = false,
): Parcelable
