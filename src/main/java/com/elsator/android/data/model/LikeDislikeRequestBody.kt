/*
 * Parcelable request body with one optional action string, mapped to the JSON key action for both
 * Moshi and Gson.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
@Parcelize
data class LikeDislikeRequestBody(
  @Json(name = "action")
  @SerializedName("action") val action: String? = null
): Parcelable
