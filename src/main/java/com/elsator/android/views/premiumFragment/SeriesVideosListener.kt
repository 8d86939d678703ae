/*
 * Handles series list callbacks; scroll-back and pagination do nothing, and a click only casts the
 * item to Series, getting null for other types.
 */
package com.elsator.android.views.premiumFragment

import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PremiumSeriesAdapter

class SeriesVideosListener : PremiumSeriesAdapter.Listener {
    override fun onScrollBack(isBack: Boolean) {

    }

    override fun onItemClick(position: Int, item: Any) {
        val series = item as? Series
    }

    override fun onPagination(page: Int, count: Int) {
    }

}
