/*
 * Connects a banner pager of series to the outer adapter. Clicks on a Series go to the adapter's
 * listener with the inner index, the row position and the row type, and visibility callbacks pass
 * straight through. playNextTrailer advances the pager one page, wrapping to page 1 instead of
 * landing on the last page. Pagination, plan, save and scroll-back events are accepted and
 * ignored.
 */
package com.elsator.android.views.commonAdapter

import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemSeriesV3LayoutBinding
import com.elsator.android.utils.VisibleStateListener

class TrendingSeriesListener(
    private val binding: ItemSeriesV3LayoutBinding,
    private val pager: ViewPager2,
    private val adapter: CategoryItemsAdapterV5,
    private val holder: CategoryItemsAdapterV5.ViewHolder,
    private val item: HomeDataItem
) : BannerSeriesAdapterV2.Listener {
    override fun onItemClick(index: Int, data: Any) {
        // Data that is not a Series is dropped.
        if (data is Series)
            adapter.listener.onItemClick(
                data,
                index,
                holder.absoluteAdapterPosition,
                item.type
            )
    }

    override fun onPagination(currentPage: Int, totalPages: Int) {
    }

    override fun onPlanClicked(index: Int, plan: PremiumItemPlan) {

    }

    override fun onSaveUnSaveClicked(dataItem: Series) {

    }

    override fun onScrollBack(needToScrollBack: Boolean) {

    }

    override fun playNextTrailer() {
        // next is read from the binding's bannerViewPager but applied to pager. With 6 pages,
        // current 3 moves to 4, while current 4 gives next 5, the last index, so the pager goes to
        // 1 instead.
        val next = binding.bannerViewPager.currentItem + 1
        if (next == pager.adapter?.itemCount?.minus(1)) {
            pager.setCurrentItem(1, true)
        } else {
            pager.setCurrentItem(next, true)
        }
    }

    override fun setVisibleStateListener(callback: VisibleStateListener) {
        adapter.listener.setVisibleStateListener(callback)
    }
}
