/*
 * Receives callbacks from a PremiumSeriesAdapter list; an item click goes on only when the clicked
 * item is a Series.
 */
package com.elsator.android.views.premiumFragment

import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PremiumSeriesAdapter

class PremiumFragmentV7PremiumSeriesListener : PremiumSeriesAdapter.Listener {
    override fun onPagination(page: Int, count: Int) {
    }

    override fun onScrollBack(isBack: Boolean) {
    }

    override fun onItemClick(position: Int, item: Any) {
        // as? gives null for an item of another type, and the elvis return stops the handler
        // there.
        val series = item as? Series ?: return
    }
}
