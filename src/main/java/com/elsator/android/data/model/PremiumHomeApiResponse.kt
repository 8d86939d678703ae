/*
 * Carries one page of premium home items, read from the "items" key into a nullable list.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * hasMore sits outside the primary constructor, so Parcelize does not parcel it and the data-class
 * equals, hashCode, copy and toString ignore it.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PremiumHomeApiResponse(
    @Json(name = "items")
    @SerializedName("items")
    val items: List<PremiumHomeItem>? = null
) : Parcelable {
    /** Whether another page of items follows (Gson fills it). */
    @SerializedName("has_more") @Json(name = "has_more") var hasMore: Boolean = false
}
