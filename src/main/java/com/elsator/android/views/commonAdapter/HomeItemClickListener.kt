/*
 * Passes taps from the inner items of one home section on to the adapter's clickHandler. Each call
 * is tagged with the section's HomeDataItem. Item taps also carry the host row's
 * absoluteAdapterPosition and the fixed value -1010.
 */
package com.elsator.android.views.commonAdapter

import android.util.Log
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import app.home.listeners.HomeItemClickHandler
import app.adapters.AutoScrollViewHolder

class HomeItemClickListener(
    val adapter: CommonSeriesAdapter,
    val host: AutoScrollViewHolder,
    val item: HomeDataItem
) : HomeItemsAdapter.ItemClickListener {

    override fun onSeriesClicked(dataItem: Series) {
        adapter.clickHandler
            .onSaveToggled(dataItem, item)
    }

    override fun onPlanClicked(plan: PremiumItemPlan) {
        adapter.clickHandler
            .onPremiumPlanClicked(item, plan)
    }

    override fun onItemAction(position: Int, payload: Any) {
        // Only Series payloads are handled, and any other payload is ignored.
        if (payload !is Series) return
        Log.d("onClick", "-----2")

        // Recommended sections forward the tapped position unchanged. Other sections look the
        // series up again in freeItemsList.
        if (item.type == "recommended") {
            adapter.clickHandler.onItemClick(
                item,
                position,
                host.absoluteAdapterPosition,
                -1010
            )
            return
        }

        // freeItemsList must not be null here, or this line throws. The first entry whose slug or
        // id matches wins. For example, a match at index 2 reports 2, whatever position was
        // tapped. If nothing matches, no click is reported.
        val matchedIndex = item.freeItemsList?.indices!!.firstOrNull {
            payload.slug == item.freeItemsList?.get(it)?.series?.slug ||
                    payload.id == item.freeItemsList?.get(it)?.series?.id
        }

        if (matchedIndex != null) {
            adapter.clickHandler.onItemClick(
                item,
                matchedIndex,
                host.absoluteAdapterPosition,
                -1010
            )
        }
    }
}
