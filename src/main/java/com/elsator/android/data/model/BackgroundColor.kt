/*
 * Holds the start and end color strings of a background, both required, mapped to start_color and
 * end_color for Gson and Moshi and made Parcelable through Parcelize.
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
data class BackgroundColor(
        @field:SerializedName("start_color")
        @Json(name = "start_color")
        val startColor: String,

        @field:SerializedName("end_color")
        @Json(name = "end_color")
        val endColor: String
) : Parcelable
