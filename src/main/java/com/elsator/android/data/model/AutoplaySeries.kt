/*
 * Holds a titled list of Series with both properties required, keyed series_list and title for
 * Gson and Moshi, and Parcelable through Parcelize.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class AutoplaySeries(
    @field:SerializedName("series_list")
    @Json(name = "series_list")
    val seriesList: List<Series>,

    @field:SerializedName("title")
    @Json(name = "title")
    val title: String
) : Parcelable
