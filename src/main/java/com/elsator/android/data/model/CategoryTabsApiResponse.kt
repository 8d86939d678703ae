/*
 * Parcelable, JSON-mapped holder for an optional list of categories under the categories key,
 * defaulting to null.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@Parcelize
data class CategoryTabsApiResponse(
    @SerializedName("categories")
    @Json(name = "categories")
    val categories: List<Category>? = null
): Parcelable
