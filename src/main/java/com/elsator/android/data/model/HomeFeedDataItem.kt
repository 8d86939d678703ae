/*
 * Models one home-feed entry read from JSON, binding each property to the same key for Moshi and
 * Gson, and is parcelable. Every property except type has a default, which the Moshi adapter falls
 * back on when a key is absent.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HomeFeedDataItem(
    @Json(name = "type") @SerializedName("type") var type: String?,
    @Json(name = "units") @SerializedName("units") var units: List<VideoContentUnit>? = null,
    @Json(name = "top_comment") @SerializedName("top_comment") var comment: Comment? = null,
    @Json(name = "creator") @SerializedName("creator") var creator: User? = null,
    @Json(name = "series") @SerializedName("series") var series: Series? = null,
    @Json(name = "has_more") @SerializedName("has_more") var hasMore: Boolean = false,
    @Json(name = "index") @SerializedName("index") var index: Int = -1,
) : Parcelable {
    /**
     * Leaves hasMore false and index -1 from the declared defaults.
     */
    constructor() : this("", null, null, null, null)
}
