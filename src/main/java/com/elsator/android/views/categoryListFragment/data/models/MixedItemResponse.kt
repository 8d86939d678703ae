/*
 * Top-level JSON reply holding the grouped category lists and a status string, both declared
 * non-null.
 */
package com.elsator.android.views.categoryListFragment.data.models

import com.google.gson.annotations.SerializedName

data class MixedItemResponse(
    @SerializedName("mixed_items")
    val mixedItems: List<MixedItem>,

    @SerializedName("status")
    val status: String
)
