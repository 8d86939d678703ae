package com.elsator.android.views.categoryListFragment.data.models

import com.squareup.moshi.Json as k
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable. Only isUserFavorite is mutable, and it defaults to null.
 */
data class CategoryItem(
    @c_2("id")
    val id: Int?,

    @c_2("title")
    val title: String?,

    @c_2("slug")
    val slug: String?,

    @c_2("item_type")
    val itemType: String?,

    @c_2("home_icon")
    val homeIcon: String?,

    @c_2("is_user_favorite")
    @k(name = "is_user_favorite")
    var isUserFavorite: Boolean? = null
)
