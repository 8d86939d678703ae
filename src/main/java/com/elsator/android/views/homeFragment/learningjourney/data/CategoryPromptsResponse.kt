/*
 * Holds the tab list parsed from the category prompts response, and tabs defaults to an empty list
 * when the JSON leaves the field out.
 */
package com.elsator.android.views.homeFragment.learningjourney.data

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(
    parameters = 0
)
data class CategoryPromptsResponse(
    @Json(name = "tabs")
    @SerializedName("tabs")
    val tabs: List<LJTabDataModel> = emptyList()
)
