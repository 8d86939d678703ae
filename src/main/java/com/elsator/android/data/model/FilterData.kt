/*
 * Pairs a filter with a mutable selection flag; filter has no default and is required, while
 * isSelected starts false and can change.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import image.filter.FilterType
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class FilterData(
    @Json(name = "filter")@SerializedName("filter")
    val filter: FilterType,
    @Json(name = "is_selected") @SerializedName("is_selected")
    var isSelected: Boolean = false
)
