/*
 * Describes one user review: name, location, rating, review text and avatar, each nullable with a
 * null default. It is Parcelable and maps to identically named JSON keys for both Moshi and Gson.
 */
package com.elsator.android.data.model

import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonClass(generateAdapter = true)
data class Testimonial(
  @SerializedName("name") @Json(name = "name") val name: String? = null,
  @SerializedName("location") @Json(name = "location") val location: String? = null,
  @SerializedName("rating") @Json(name = "rating") val rating: Double? = null,
  @SerializedName("review") @Json(name = "review") val review: String? = null,
  @SerializedName("avatar") @Json(name = "avatar") val avatar: String? = null
) : Parcelable
