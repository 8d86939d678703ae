/*
 * Holds a mutable count, default 0, and an optional message, mapped from JSON keys "count" and
 * "message" for Gson and Moshi and parcelable for Android.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RemainingSeriesStrip(
    @SerializedName("count")
    @Json(name = "count")
    var count: Int = 0,

    @SerializedName("message")
    @Json(name = "message")
    var message: String? = null
) : Parcelable
