/*
 * Relays a category tap inside a home section to the section adapter's click handler. It passes
 * the section item, the tapped category's index as the value, and the section row's own adapter
 * position.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem

class CategoryClickHandler(
    private val adapter: HomeDataStore,
    private val item: HomeDataItem,
    private val holder: AutoScrollViewHolder
) : CategoryAdapter.CategoryClickListener {
    override fun onCategorySelected(position: Int, category: Category) {
        adapter.clickHandler.onItemClick(
            item = item,
            value = position,
            position = holder.absoluteAdapterPosition
        )
    }
}
