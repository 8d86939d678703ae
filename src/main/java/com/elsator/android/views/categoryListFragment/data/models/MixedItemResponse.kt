package com.elsator.android.views.categoryListFragment.data.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike the other models here, mixedItems and status are declared non-null, with no defaults.
 */
data class MixedItemResponse(
    @c_2("mixed_items")
    val mixedItems: List<MixedItem>,

    @c_2("status")
    val status: String
)
