/*
 * Parcelable model for an explore video with an optional id, slug, type and trailer info. The
 * trailer_info field carries only a Gson key name.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreVideoType(
    @Json(name = "id") @SerializedName("id") val id: Int? = null,
    @Json(name = "slug") @SerializedName("slug") var slug: String? = null,
    @Json(name = "type") @SerializedName("type") var type: String? = null,
    @SerializedName("trailer_info") var trailerInfo: Trailer? = null
) : Parcelable
