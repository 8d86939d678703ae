/*
 * Holds an optional title and an optional list of strings. Both use the same JSON names for Gson
 * and Moshi, and the class can be passed between Android components as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class StepsToAccess(
    @SerializedName("title") @Json(name = "title") val title: String? = null,
    @SerializedName("data") @Json(name = "data") val data: List<String>? = null,
) : Parcelable
