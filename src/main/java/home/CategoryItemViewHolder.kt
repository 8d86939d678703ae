/*
 * Holds a category item's binding and exposes the given HomeItemClickHandler as a
 * CommonSeriesAdapter.ItemClickListener, a plain field to Java through @JvmField.
 */
package home

import app.adapters.AutoScrollViewHolder
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter
import com.elsator.android.databinding.ItemCategoryBinding
import app.home.listeners.HomeItemClickHandler

class CategoryItemViewHolder(
    val itemBinding: ItemCategoryBinding,
    listener: HomeItemClickHandler,
) : AutoScrollViewHolder(itemBinding) {

    @JvmField val listener: CommonSeriesAdapter.ItemClickListener = listener

}
