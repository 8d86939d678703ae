/*
 * Relays a series tap inside a home category row to HomeSectionAdapter's listener, after finding
 * that series in the row's own categorySeries list.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series

class CategorySeriesClickHandler(
    private val holder: AutoScrollViewHolder,
    private val item: HomeDataItem,
    private val adapter: HomeSectionAdapter
) : HomeItemsAdapter.ItemClickListener {
    override fun onItemAction(itemPosition: Int, data: Any) {
        if (data is Series) {
            // Finds the series by slug or id instead of using itemPosition. For example, with
            // entries slugged a, b and c and a tapped series slugged c, index 2 is sent. If
            // nothing matches, the tap is dropped, and categorySeries must be non-null here.
            val index = item.categorySeries?.indices!!.firstOrNull {
                (data.slug == item.categorySeries?.get(it)?.slug) ||
                        (data.id == item.categorySeries?.get(it)?.id)
            } ?: return
            adapter.listener.onSeriesClicked(
                data,
                index,
                holder.absoluteAdapterPosition,
                item.type,
                null
            )
        }
    }

    override fun onSeriesClicked(dataItem: Series) {}

    override fun onPlanClicked(plan: PremiumItemPlan) {}
}
