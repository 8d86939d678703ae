/*
 * Request payload wrapping a nullable list of Category under the key items, for Gson, Moshi and
 * Android parcels.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OnboardingRequestBody(
    @SerializedName("items")
    @Json(name = "items")
    val items: List<Category>? = null
) : Parcelable
