/*
 * Groups a titled list of categories read from JSON under the key item_list; both may be null.
 */
package com.elsator.android.views.categoryListFragment.data.models

import com.elsator.android.data.model.Category
import com.google.gson.annotations.SerializedName

data class MixedItem(

    @SerializedName("title")
    val title: String?,

    @SerializedName("item_list")
    val categoryList: List<Category>?

)
