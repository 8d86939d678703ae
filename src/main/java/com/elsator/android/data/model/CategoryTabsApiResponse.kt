package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nf.Json
import nf.JsonClass
import u8.SerializedName

/**
 * A missing categories key yields null, not an empty list.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class CategoryTabsApiResponse(
    @SerializedName("categories")
    @Json(name = "categories")
    val categories: List<Category>? = null
): Parcelable
