package com.elsator.android.views.categoryListFragment.data.models

import com.elsator.android.data.model.Category
import com.google.gson.annotations.SerializedName as c_2

/**
 * A titled group of categories. Both title and categoryList may be null, so check them before use.
 */
data class MixedItem(

    @c_2("title")
    val title: String?,

    @c_2("item_list")
    val categoryList: List<Category>?

)
