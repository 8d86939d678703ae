/*
 * Describes one tab by its id, slug, title, home icon and prompt strings.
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
data class LJTabDataModel(
    @Json(name = "id")
    @SerializedName("id")
    val id: Long,
    @Json(name = "slug")
    @SerializedName("slug")
    val slug: String,
    @Json(name = "title")
    @SerializedName("title")
    val title: String,
    @Json(name = "home_icon")
    @SerializedName("home_icon")
    val homeIcon: String,
    @Json(name = "prompts")
    @SerializedName("prompts")
    val prompts: List<String>? = listOf()
)
