/*
 * Holds a single optional string that Moshi and Gson read and write under the JSON key
 * booking_type. Unlike the other models here, it is not Parcelable.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
/**
 * REQUEST: Body to pre-book a plan.
 */
data class PreBookPlanRequestBody(
    @Json(name = "booking_type") @SerializedName("booking_type") val upskillingType: String? = null,
)
