/*
 * Pairs an optional numeric id with an optional title, parcelable and readable from JSON by Moshi
 * or Gson under the keys id and title.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@kotlinx.parcelize.Parcelize
@JsonClass(generateAdapter = true)
data class VideoActivityType(
    @Json(name = "id") @SerializedName("id") val id: Int? = null,
    @Json(name = "title") @SerializedName("title") val title: String? = null,
) : Parcelable
