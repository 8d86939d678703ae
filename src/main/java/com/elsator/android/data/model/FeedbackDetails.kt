/*
 * Optional feedback subtitle and rating, both defaulting to null; each property carries matching
 * Moshi and Gson key names, and Parcelize lets instances be passed as Parcelables.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@Parcelize
data class FeedbackDetails(
    @Json(name = "sub_title")@SerializedName(value = "sub_title")
    val subTitle: String? = null,
    @Json(name = "rating")@SerializedName(value = "rating")
    val rating: Float? = null,
) : Parcelable
