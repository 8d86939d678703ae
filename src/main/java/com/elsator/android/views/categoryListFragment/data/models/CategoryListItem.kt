/*
 * Types the rows of a category list: either a titled, coloured header or one category.
 */
package com.elsator.android.views.categoryListFragment.data.models

import com.elsator.android.data.model.Category

sealed class CategoryListItem {
    data class Header(val title: String, val color: String) : CategoryListItem()
    data class Item(val dataItem: Category) : CategoryListItem()
}
