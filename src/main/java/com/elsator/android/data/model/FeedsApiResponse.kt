/*
 * Page of series from a feed response; seriesList may be null, while hasMore is non-null and
 * defaults to false, so a response lacking "has_more" reads as hasMore = false.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@Parcelize
data class FeedsApiResponse(
    @Json(name = "series_list")@SerializedName(value = "series_list")
    val seriesList: List<Series>? = null,
    @Json(name = "has_more")@SerializedName(value = "has_more")
    val hasMore: Boolean = false,
) : Parcelable
