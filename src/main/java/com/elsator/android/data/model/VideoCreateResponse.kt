/*
 * Response to creating a video: the created content unit under content_unit, plus optional
 * activity type and category lists. All three are nullable, but only the two lists default to
 * null.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class VideoCreateResponse(
    @SerializedName("content_unit") @Json(name="content_unit") val video: VideoContentUnit?,
    @SerializedName("activity_types") @Json(name="activity_types") val activityTypes: List<VideoContentUnitActivity>? = null,
    @SerializedName("categories") @Json(name="categories") val categories: List<Category>? = null
)
