/*
 * Parcelable JSON model for a follow call-to-action: a title and a toast message, both null by
 * default, with Gson and Moshi annotations mapping the same snake_case keys.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ShowFollowData(
  @SerializedName("title")
  @Json(name = "title")
  val title: String? = null,
  @SerializedName("toast_message")
  @Json(name = "toast_message")
  val toastMessage: CommonDataItem? = null,
) : Parcelable
