/*
 * Holds a category listing reply: two optional Category lists, a title, a description, a selection
 * limit, a view count and cta text. Each property declares the same key for Moshi and for Gson, so
 * both libraries map identical JSON, and @Parcelize makes the class Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonClass(generateAdapter = true)
data class CategoriesApiResponse(
    @Json(name = "categories")
    @SerializedName("categories")
    val categories: List<Category>? = null,
    @Json(name = "items")
    @SerializedName("items")
    val items: List<Category>? = null,
    @Json(name = "title")
    @SerializedName("title")
    val title: String? = null,
    @Json(name = "description")
    @SerializedName("description")
    val description: String? = null,
    @Json(name = "maximum_allowed_selections")
    @SerializedName("maximum_allowed_selections")
    val maximumAllowedSelections: Int = 3,
    @Json(name = "view_count")
    @SerializedName("view_count")
    val viewCount: Int? = null,
    @Json(name = "cta")
    @SerializedName("cta")
    val cta: String? = null
) : Parcelable {
    /** The parameter list KotshiCategoriesApiResponseJsonAdapter calls. */
    constructor(
        categories: List<Category>? = null,
        items: List<Category>? = null,
        title: String? = null,
        description: String? = null
    ) : this(categories, items, title, description, 3, null, null)
}
