/*
 * Relays a category tap to the owner's click handler with the section item, the category index and
 * the holder's position.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem

class CategoryClickHandler2(
    val owner: HomeDataStore,
    val item: HomeDataItem,
    val holder: AutoScrollViewHolder
) : CategoryAdapter.CategoryClickListener {

    override fun onCategorySelected(cPos: Int, item: Category) {

        // Read at tap time, so it reflects where the holder sits now.
        val pos = holder.absoluteAdapterPosition
        owner.clickHandler.onItemClick(this.item, cPos, pos)

    }

}
