package com.elsator.android.data.model

import android.os.Parcelable
import gson.SerializedName
import kotlinx.parcelize.Parcelize
import moshi.Json
import moshi.JsonClass

/**
 * Both properties default to null, so a key absent from the JSON leaves it null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class StepsToAccess(
    @SerializedName("title") @Json(name = "title") val title: String? = null,
    @SerializedName("data") @Json(name = "data") val data: List<String>? = null,
) : Parcelable
