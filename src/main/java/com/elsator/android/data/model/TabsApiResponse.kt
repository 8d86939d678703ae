/*
 * Holds the optional list of tabs, defaulting to null. It is Parcelable and maps to the "tabs" key
 * for both Moshi and Gson.
 */
package com.elsator.android.data.model

import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonClass(generateAdapter = true)
data class TabsApiResponse(
  @SerializedName("tabs") @Json(name = "tabs") val tabs: List<ElsatorTab>? = null
) : Parcelable
