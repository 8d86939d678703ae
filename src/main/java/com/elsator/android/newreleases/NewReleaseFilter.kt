/*
 * An immutable value with six non-null fields. Each field carries the same JSON key for both Moshi
 * and Gson, so either library reads and writes identical names. JsonClass with generateAdapter set
 * tells Moshi to use a dedicated adapter class, and NewReleaseFilterJsonAdapter below mirrors
 * these six keys exactly.
 */
package com.elsator.android.newreleases

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class NewReleaseFilter(
    @Json(name = "originalIndex") @SerializedName("originalIndex") val originalIndex: Int,
    @Json(name = "typeSlug") @SerializedName("typeSlug") val typeSlug: String,
    @Json(name = "slug") @SerializedName("slug") val slug: String,
    @Json(name = "icon") @SerializedName("icon") val icon: String,
    @Json(name = "title") @SerializedName("title") val title: String,
    @Json(name = "isSelected") @SerializedName("isSelected") val isSelected: Boolean,
)
