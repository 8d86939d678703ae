/*
 * Holds one category entry read from JSON; each field is nullable.
 */
package com.elsator.android.views.categoryListFragment.data.models

import com.squareup.moshi.Json
import com.google.gson.annotations.SerializedName

/**
 * Only the favourite flag also carries a Moshi name; it is mutable and defaults to null.
 */
data class CategoryItem(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("slug")
    val slug: String?,

    @SerializedName("item_type")
    val itemType: String?,

    @SerializedName("home_icon")
    val homeIcon: String?,

    @SerializedName("is_user_favorite")
    @Json(name = "is_user_favorite")
    var isUserFavorite: Boolean? = null
)
