package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.utils.VisibleStateListener

/**
 * Taps on the "free_series" banner of HomeSectionAdapter: a series card (or a free item's series)
 * goes to the host listener with its page index, the section's position and type. The host
 * (HomeSectionAdapter.HomeSectionAdapterInterface) has no save, plan or trailer action, so those
 * callbacks do nothing, and the banner pages nothing.
 */
class FreeSeriesClickListener(
    val holder: AutoScrollViewHolder,
    val item: HomeDataItem,
    val owner: HomeSectionAdapter
) : BannerSeriesAdapterV2.Listener {

    override fun onItemClick(position: Int, item: Any) {
        val series = if (item is FreeItem) item.series else item as? Series
        if (series != null) {
            owner.listener.onSeriesClicked(series, position, holder.absoluteAdapterPosition, this.item.type, null)
        }
    }

    override fun onPagination(position: Int, pageNo: Int) {}

    override fun onScrollBack(show: Boolean) {}

    override fun onSaveUnSaveClicked(series: Series) {}

    override fun setVisibleStateListener(listener: VisibleStateListener) {}

    override fun onPlanClicked(position: Int, plan: PremiumItemPlan) {}

    override fun playNextTrailer() {}
}
