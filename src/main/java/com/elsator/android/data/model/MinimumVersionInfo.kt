/*
 * Holds four nullable strings (image, title, description, button text) with no defaults, so any
 * JSON key may be absent or null; Moshi or Gson map them and Android can parcel them.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class MinimumVersionInfo(
    @Json(name = "image") @SerializedName("image") val image: String?,
    @Json(name = "title") @SerializedName("title") val title: String?,
    @Json(name = "description") @SerializedName("description") val description: String?,
    @Json(name = "btn_text") @SerializedName("btn_text") val btnText: String?,
): Parcelable
